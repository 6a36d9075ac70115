/*
 * Turns a Retrofit response or a thrown error into an ApiResponse that is either a success with a
 * body, an empty success, or an error with a message.
 */
package co.solvoro.apimanager.core.rest.network.response;

import androidx.annotation.NonNull;

import retrofit2.Response;

public class ApiResponseCreator {

    @NonNull
    public static ApiErrorResponse create(Throwable thr) {
        return new ApiErrorResponse(thr.getMessage());
    }

    @NonNull
    public static <T> ApiSuccessResponse<T> createSuccessResponse(T object) {
        return new ApiSuccessResponse<>(object);
    }

    @NonNull
    public static <T> ApiResponse<T> create(Response<T> response) {
        if (response != null && response.isSuccessful()) {
            T body = response.body();
            // A 204 counts as empty even when a body object exists.
            if (body == null || response.code() == 204) { // No content
                return new ApiEmptyResponse();
            } else {
                return new ApiSuccessResponse<>(body);
            }
        } else {
            // The raw error body is preferred as the error text; if reading it throws or yields an
            // empty string, the HTTP status message is used.
            String msg = null;
            try {
                msg = response.errorBody().string();
            } catch (Exception ignored) {
            } finally {
                if (msg == null || msg.isEmpty()) {
                    msg = response.message();
                }
            }
            return new ApiErrorResponse(msg);
        }
    }


}
