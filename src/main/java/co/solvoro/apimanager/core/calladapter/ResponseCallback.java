/*
 * Receives the outcome of a ResponseCall: one of three ApiResponse kinds for an HTTP response, or
 * a Throwable split into conversion failures and other failures.
 */
package co.solvoro.apimanager.core.calladapter;

import androidx.annotation.NonNull;

import co.solvoro.apimanager.core.rest.network.response.ApiEmptyResponse;
import co.solvoro.apimanager.core.rest.network.response.ApiErrorResponse;
import co.solvoro.apimanager.core.rest.network.response.ApiSuccessResponse;

public interface ResponseCallback<T> {

    void responseSuccess(@NonNull ApiSuccessResponse<T> response);
    void responseEmpty(@NonNull ApiEmptyResponse response);
    void responseError(@NonNull ApiErrorResponse response);
    void otherError(@NonNull Throwable throwable);
    /**
     * ResponseCallAdapter calls this for every failure that is a RuntimeException.
     */
    void conversionError(@NonNull Throwable throwable);
}
