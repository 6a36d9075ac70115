/*
 * Plugs into Retrofit as a call adapter that wraps each Call in a ResponseCall, and gives each
 * wrapper the executor on which it later runs its callbacks.
 */
package co.solvoro.apimanager.core.calladapter;

import androidx.annotation.NonNull;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;

public class ResponseAdapter<R> implements CallAdapter<R, ResponseCall<R>> {

    private final Type responseType;
    private final Executor callbackExecutor;

    /**
     * The constructor is package-private, so only code in this package can create the adapter;
     * callbackExecutor is passed unchanged to every wrapper that adapt builds.
     */
    ResponseAdapter(@NonNull Type responseType, Executor callbackExecutor) {
        this.responseType = responseType;
        this.callbackExecutor = callbackExecutor;
    }

    @NonNull
    @Override
    public Type responseType() {
        return responseType;
    }

    @NonNull
    @Override
    public ResponseCall<R> adapt(@NonNull Call<R> call) {
        return new ResponseCallAdapter<>(call, callbackExecutor);
    }
}
