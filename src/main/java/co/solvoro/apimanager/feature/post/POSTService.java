/*
 * Declares the two POST calls, raw body and form. Both return a ResponseCall of the unconverted
 * ResponseBody, and both carry the AppInternal-NoAuth marker header.
 */
package co.solvoro.apimanager.feature.post;

import co.solvoro.apimanager.core.calladapter.ResponseCall;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface POSTService {

    /**
     * The object is serialized by the converter of the Retrofit instance that built this service.
     */
    @Headers("AppInternal-NoAuth:true")
    @POST
    ResponseCall<ResponseBody> post(@Url String endPoint, @Body Object object);

    @Headers("AppInternal-NoAuth:true")
    @POST
    @FormUrlEncoded
    ResponseCall<ResponseBody> post(@Url String endPoint, @FieldMap Map<String, String> fields);
}
