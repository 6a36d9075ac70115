/*
 * Base for the verb-specific clients: it holds the expected response type and an optional
 * RequestCallback, and turns a ResponseCall over the raw ResponseBody into results in three ways.
 * executeSynchronous returns the converted value or null. asLiveData starts the call once its
 * LiveData first becomes active and posts an ApiResponse. execute enqueues the call, forwards each
 * outcome to the callback and retries server errors. All three convert with responseType and the
 * content type of serverRequest, so both must be in place before a result arrives.
 */
package co.solvoro.apimanager.core.rest.network;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import co.solvoro.apimanager.core.calladapter.ResponseCall;
import co.solvoro.apimanager.core.calladapter.ResponseCallback;
import co.solvoro.apimanager.core.rest.RequestCallback;
import co.solvoro.apimanager.core.rest.ServerRequest;
import co.solvoro.apimanager.core.rest.network.converter.ResponseConverter;
import co.solvoro.apimanager.core.rest.network.response.ApiEmptyResponse;
import co.solvoro.apimanager.core.rest.network.response.ApiErrorResponse;
import co.solvoro.apimanager.core.rest.network.response.ApiResponse;
import co.solvoro.apimanager.core.rest.network.response.ApiResponseCreator;
import co.solvoro.apimanager.core.rest.network.response.ApiSuccessResponse;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.ResponseBody;

/**
 * BasicClient is an HTTP client who permit us to use REST syntax to
 * prepare our requests to servers, handle our responses and errors using a cleaner code
 * separating both communication and business logic layers.
 */
public abstract class BasicClient<T> {

    /**
     * Null when created without a callback or after removeListener; each asynchronous outcome
     * checks it, so results are then dropped.
     */
    @Nullable
    private RequestCallback<T> requestCallback;
    /**
     * Read when converting each response for its content type; this class never assigns it.
     */
    protected ServerRequest serverRequest;
    /**
     * Retries left for server errors in execute. It starts at 3 and is never reset, so one
     * instance retries at most three times across all its calls; the LiveData and synchronous
     * paths do not use it.
     */
    private int attempt = 3;
    private TypeToken<T> responseType;

    public BasicClient() {

    }

    public BasicClient(@Nullable RequestCallback<T> requestCallback) {
        this.requestCallback = requestCallback;
    }

    public void removeListener() {
        requestCallback = null;
    }

    public void setResponseType(@NonNull TypeToken<T> responseType) {
        this.responseType = responseType;
    }

    /**
     * Logic the must implement a class that execute an asynchronous call
     */
    protected abstract void execute(ServerRequest serverRequest);

    /**
     * Logic the must implement a class that execute a synchronous call
     */
    public abstract T synchronousCall(ServerRequest serverRequest);

    /**
     * Logic the must implement a class that returns a LiveData request call
     */
    public abstract LiveData<ApiResponse<T>> asLiveData(ServerRequest serverRequest);

    /**
     * Returns null when the body cannot be read or converted.
     */
    @Nullable
    protected T executeSynchronous(ResponseCall<ResponseBody> call) {
        // A null body yields null without conversion, and a read or conversion failure below also
        // yields null, so callers cannot tell the two apart.
        ResponseBody responseBody = call.execute();
        if (responseBody == null) {
            return null;
        }
        try {
            return ResponseConverter.convert(responseType, responseBody.string(), serverRequest.getContentType());
        } catch (IOException | RuntimeException ex) {
            return null;
        }
    }

    protected LiveData<ApiResponse<T>> asLiveData(final ResponseCall<ResponseBody> call) {
        return new LiveData<ApiResponse<T>>() {

            // Guards the enqueue so the call runs once even if the LiveData goes inactive and
            // active again as observers come and go; compareAndSet keeps concurrent activations
            // from both enqueuing.
            private final AtomicBoolean started = new AtomicBoolean(false);

            @Override
            protected void onActive() {
                super.onActive();
                if (started.compareAndSet(false, true)) {
                    call.enqueue(new ResponseCallback<ResponseBody>() {
                        @Override
                        public void responseSuccess(@NonNull ApiSuccessResponse<ResponseBody> apiResponse) {
                            try {
                                T value = ResponseConverter.convert(
                                        responseType,
                                        apiResponse.getBody().string(),
                                        serverRequest.getContentType());
                                // postValue rather than setValue lets this run on any thread;
                                // observers receive the value on the main thread.
                                postValue(ApiResponseCreator.createSuccessResponse(value));
                            } catch (IOException | RuntimeException ex) {
                                ex.printStackTrace();
                                // A body that cannot be read or converted becomes an error
                                // response instead of a success.
                                postValue(ApiResponseCreator.create(ex));
                            }
                        }

                        @Override
                        public void responseEmpty(@NonNull ApiEmptyResponse response) {
                            // Posts a fresh ApiEmptyResponse rather than the received one.
                            postValue(new ApiEmptyResponse());
                        }

                        @Override
                        public void responseError(@NonNull ApiErrorResponse response) {
                            // Only the server's error message is kept, wrapped in a Throwable;
                            // unlike execute, this path does not retry.
                            postValue(ApiResponseCreator.create(new Throwable(response.getErrorMessage())));
                        }

                        @Override
                        public void otherError(@NonNull Throwable throwable) {
                            postValue(ApiResponseCreator.create(throwable));
                        }

                        @Override
                        public void conversionError(@NonNull Throwable throwable) {
                            postValue(ApiResponseCreator.create(throwable));
                        }
                    });
                }
            }

        };

    }

    protected void execute(final ResponseCall<ResponseBody> call) {
        call.enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void responseSuccess(@NonNull ApiSuccessResponse<ResponseBody> response) {
                try {
                    // The body is converted only when a callback is attached; with none, the
                    // response body is left unread.
                    if (requestCallback != null) {
                        T value = ResponseConverter.convert(responseType, response.getBody().string(), serverRequest.getContentType());
                        requestCallback.responseSuccess(ApiResponseCreator.createSuccessResponse(value));
                    }
                } catch (Exception e) {
                    // Conversion failures (RuntimeException) go to conversionError and read
                    // failures such as IOException go to otherError, through this callback's own
                    // methods so their logging runs.
                    if (e instanceof RuntimeException) {
                        conversionError(e);
                    } else {
                        otherError(e);
                    }
                }
            }

            @Override
            public void responseEmpty(@NonNull ApiEmptyResponse response) {
                Log.d(getClass().getSimpleName(), "Empty response");
                if (requestCallback != null) {
                    requestCallback.responseEmpty(response);
                }
            }

            @Override
            public void responseError(@NonNull ApiErrorResponse response) {
                Log.d(getClass().getSimpleName(), "Response from server: " + response.getErrorMessage());
                // Retry the call while attempts remain
                if (attempt != 0) {
                    attempt--;
                    Log.d(getClass().getSimpleName(), "responseError --> remaining attempts " + attempt);
                    // Re-enters the outer execute, which enqueues the same call object with a new
                    // listener.
                    BasicClient.this.execute(call);
                } else if (requestCallback != null) {
                    requestCallback.responseError(response);
                }
            }

            @Override
            public void otherError(@NonNull Throwable throwable) {
                Log.e(getClass().getSimpleName(), "Other kind of error");
                if (requestCallback != null) {
                    requestCallback.otherError(throwable);
                }
            }

            @Override
            public void conversionError(@NonNull Throwable throwable) {
                Log.e(getClass().getSimpleName(), "Conversion error");
                throwable.printStackTrace();
                if (requestCallback != null) {
                    // Conversion errors reach the caller as onFailure, not as otherError.
                    requestCallback.onFailure(throwable);
                }
            }
        });
    }
}
