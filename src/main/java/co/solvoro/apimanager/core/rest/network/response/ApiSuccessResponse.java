/*
 * Holds the decoded body of a successful call, typed as T and read back through getBody.
 */
package co.solvoro.apimanager.core.rest.network.response;

/**
 * Returned for a successful response with a body.
 */
public class ApiSuccessResponse<T> extends ApiResponse<T> {

    private final T body;

    public ApiSuccessResponse(T body) {
        this.body = body;
    }

    public T getBody() {
        return body;
    }
}
