/*
 * A callback contract with the same three ApiResponse handlers as ResponseCallback and otherError,
 * but with onFailure in place of conversionError.
 */
package co.solvoro.apimanager.core.rest;

import co.solvoro.apimanager.core.rest.network.response.ApiEmptyResponse;
import co.solvoro.apimanager.core.rest.network.response.ApiErrorResponse;
import co.solvoro.apimanager.core.rest.network.response.ApiSuccessResponse;

public interface RequestCallback<T> {

    void responseSuccess(ApiSuccessResponse<T> response);
    void responseEmpty(ApiEmptyResponse response);
    void responseError(ApiErrorResponse response);
    void otherError(Throwable throwable);
    void onFailure(Throwable t);
}
