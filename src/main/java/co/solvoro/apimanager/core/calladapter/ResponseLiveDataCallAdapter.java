/*
 * A LiveData that starts its Retrofit call the first time it becomes active, then posts the one
 * ApiResponse built from either the response or the failure.
 */
package co.solvoro.apimanager.core.calladapter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import co.solvoro.apimanager.core.rest.network.response.ApiResponse;
import co.solvoro.apimanager.core.rest.network.response.ApiResponseCreator;

import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseLiveDataCallAdapter<T> extends LiveData<ApiResponse<T>> {

    /**
     * compareAndSet lets only the first onActive start the call, so the call is never enqueued
     * twice and later observers just receive the posted value.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);
    private final Call<T> call;

    public ResponseLiveDataCallAdapter(Call<T> call) {
        this.call = call;
    }

    @Override
    protected void onActive() {
        super.onActive();
        if (started.compareAndSet(false, true)) {
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                    // postValue may be called from any thread, so this works whatever thread
                    // Retrofit uses for the callback.
                    postValue(ApiResponseCreator.create(response));
                }

                @Override
                public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
                    postValue(ApiResponseCreator.create(t));
                }
            });
        }
    }
}
