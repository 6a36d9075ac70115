/*
 * Builds the Retrofit adapter for service methods that return ResponseCall<X>. It passes the body
 * type X and a callback executor to ResponseAdapter; other return types give null, so Retrofit
 * moves on to its next factory.
 */
package co.solvoro.apimanager.core.calladapter;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Adapts service methods returning ResponseCall&lt;X&gt;. Callbacks run on Retrofit's callback
 * executor, or on the Android main thread where Retrofit has none.
 */
public class ResponseAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations,
                                 @NonNull Retrofit retrofit) {
        if (getRawType(returnType) != ResponseCall.class) {
            return null;
        }
        // Uses the executor configured on this Retrofit instance when there is one.
        Executor executor = retrofit.callbackExecutor();
        if (executor == null) {
            // The method reference makes Handler.post serve as the Executor, so each callback
            // Runnable is queued on the main looper.
            executor = new Handler(Looper.getMainLooper())::post;
        }
        // For ResponseCall<ResponseBody> the adapter gets ResponseBody as its response type.
        return new ResponseAdapter<>(getParameterUpperBound(0, (ParameterizedType) returnType), executor);
    }
}
