/*
 * Marks a successful response that had no body or status 204.
 */
package co.solvoro.apimanager.core.rest.network.response;

public class ApiEmptyResponse extends ApiResponse {
}
