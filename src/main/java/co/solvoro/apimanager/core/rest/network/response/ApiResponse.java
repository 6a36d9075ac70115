package co.solvoro.apimanager.core.rest.network.response;

/**
 * Common class used by API responses.
 *
 * @param <T> the type of the response object
 */
public abstract class ApiResponse<T> {

}
