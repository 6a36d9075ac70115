/*
 * Lets Retrofit build service methods declared as LiveData<ApiResponse<X>>. It unwraps two levels
 * of type arguments to find X and hands X to LiveDataAdapter; any other return type is left to the
 * other factories.
 */
package co.solvoro.apimanager.core.calladapter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Adapts service methods returning LiveData&lt;ApiResponse&lt;X&gt;&gt;.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations,
                                 @NonNull Retrofit retrofit) {
        // Returning null tells Retrofit that this factory does not handle the type, so Retrofit
        // asks the next factory.
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        // The body type X of LiveData<ApiResponse<X>>.
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        // For LiveData<ApiResponse<ResponseBody>>, observableType is ApiResponse<ResponseBody> and
        // the adapter gets ResponseBody. Both levels must carry type arguments for the two casts
        // to hold.
        return new LiveDataAdapter<>(getParameterUpperBound(0, (ParameterizedType) observableType));
    }
}
