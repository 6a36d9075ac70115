/*
 * Plugs into Retrofit as a call adapter that turns each Call into a LiveData of ApiResponse, and
 * reports responseType so Retrofit converts the body to R.
 */
package co.solvoro.apimanager.core.calladapter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import co.solvoro.apimanager.core.rest.network.response.ApiResponse;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

public class LiveDataAdapter<R> implements CallAdapter<R, LiveData<ApiResponse<R>>> {

    private final Type responseType;

    public LiveDataAdapter(@NonNull Type responseType) {
        this.responseType = responseType;
    }

    @NonNull
    @Override
    public Type responseType() {
        return responseType;
    }

    @NonNull
    @Override
    public LiveData<ApiResponse<R>> adapt(@NonNull Call<R> call) {
        // Each call gets its own LiveData, and the request starts only once that LiveData has an
        // active observer.
        return new ResponseLiveDataCallAdapter<>(call);
    }
}
