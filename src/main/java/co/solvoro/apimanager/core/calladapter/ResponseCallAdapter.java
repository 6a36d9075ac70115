/*
 * Wraps a Retrofit Call so each result reaches a ResponseCallback sorted by kind. An HTTP response
 * goes through ApiResponseCreator to the success, empty or error method, and a failure goes to
 * conversionError or otherError. Every callback runs on callbackExecutor, not on the thread
 * Retrofit calls back on. execute is a blocking path that returns only the body.
 */
package co.solvoro.apimanager.core.calladapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.solvoro.apimanager.core.rest.network.response.ApiEmptyResponse;
import co.solvoro.apimanager.core.rest.network.response.ApiErrorResponse;
import co.solvoro.apimanager.core.rest.network.response.ApiResponse;
import co.solvoro.apimanager.core.rest.network.response.ApiResponseCreator;
import co.solvoro.apimanager.core.rest.network.response.ApiSuccessResponse;

import java.io.IOException;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseCallAdapter<T> implements ResponseCall<T> {

    private final Call<T> call;
    private final Executor callbackExecutor;

    ResponseCallAdapter(Call<T> call, Executor callbackExecutor) {
        this.call = call;
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    @SuppressWarnings("Convert2MethodRef")
    public void enqueue(final ResponseCallback<T> callback) {

        // Enqueues a clone, so the wrapped call itself is never executed here and each enqueue on
        // this wrapper sends a fresh request.
        call.clone().enqueue(new Callback<T>() {

            @Override
            public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                ApiResponse<T> apiResponse = ApiResponseCreator.create(response);
                // A response that is none of the three kinds reaches no callback method.
                if (apiResponse instanceof ApiSuccessResponse<?>) {
                    callbackExecutor.execute(() -> callback.responseSuccess((ApiSuccessResponse<T>) apiResponse));
                } else if (apiResponse instanceof ApiEmptyResponse) {
                    callbackExecutor.execute(() -> callback.responseEmpty((ApiEmptyResponse) apiResponse));
                } else if (apiResponse instanceof ApiErrorResponse) {
                    callbackExecutor.execute(() -> callback.responseError((ApiErrorResponse) apiResponse));
                }
            }

            @Override
            public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
                // A RuntimeException goes to conversionError; any other Throwable, such as an
                // IOException from the network, goes to otherError.
                if (t instanceof RuntimeException) {
                    callbackExecutor.execute(() -> callback.conversionError(t));
                } else {
                    callbackExecutor.execute(() -> callback.otherError(t));
                }
            }
        });
    }

    @Nullable
    @Override
    public T execute() {
        try {
            // Blocks on the wrapped call itself, not a clone, and returns only the body; an
            // IOException is printed and gives null.
            return call.execute().body();
        } catch (IOException exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
