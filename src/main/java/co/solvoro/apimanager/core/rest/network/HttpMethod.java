package co.solvoro.apimanager.core.rest.network;

/**
 * HttpMethod is used to create Http requests and send information to a provided URL.
 * The methods mean to perform read (GET), create (POST, PUT), update (PUT, PATCH), delete (DELETE) operation.
 */
public enum HttpMethod {
    /**
     * ApiClient has a branch for each constant. A constant added without one makes its calls
     * throw.
     */
    GET, POST, PUT, PATCH, DELETE
}
