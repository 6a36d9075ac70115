/*
 * Retrofit interface for PATCH calls to a per-call URL, each with the AppInternal-NoAuth:true
 * header. It sends either an arbitrary body object or form-encoded fields.
 */
package co.solvoro.apimanager.feature.patch;

import androidx.lifecycle.LiveData;

import co.solvoro.apimanager.core.calladapter.ResponseCall;
import co.solvoro.apimanager.core.rest.network.response.ApiResponse;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.Url;

public interface PATCHService {

    /**
     * The object is serialized by whichever converter the Retrofit instance is configured with.
     */
    @Headers("AppInternal-NoAuth:true")
    @PATCH
    ResponseCall<ResponseBody> patch(@Url String endPoint, @Body Object object);

    @Headers("AppInternal-NoAuth:true")
    @PATCH
    LiveData<ApiResponse<ResponseBody>> patchAsLiveData(@Url String endPoint, @Body Object object);

    @Headers("AppInternal-NoAuth:true")
    @PATCH
    @FormUrlEncoded
    ResponseCall<ResponseBody> patch(@Url String endPoint, @FieldMap Map<String, String> fields);

    @Headers("AppInternal-NoAuth:true")
    @PATCH
    @FormUrlEncoded
    LiveData<ApiResponse<ResponseBody>> patchAsLiveData(@Url String endPoint, @FieldMap Map<String, String> fields);

}
