/*
 * Carries a failure's text as an ApiResponse subtype, so receivers tell it from success by its
 * type.
 */
package co.solvoro.apimanager.core.rest.network.response;

/**
 * Returned for an error status or a failed call, with the error body's text or the failure's
 * message.
 */
public class ApiErrorResponse extends ApiResponse {

    private final String errorMessage;

    public ApiErrorResponse(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * For a 500 answer with body boom this returns boom, as ResultsTest checks.
     */
    public String getErrorMessage() {
        return errorMessage;
    }
}
