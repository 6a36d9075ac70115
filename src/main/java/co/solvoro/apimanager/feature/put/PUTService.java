/*
 * Declares the two PUT calls, raw body and form. Both return a ResponseCall of the unconverted
 * ResponseBody, and both carry the AppInternal-NoAuth marker header.
 */
package co.solvoro.apimanager.feature.put;

import co.solvoro.apimanager.core.calladapter.ResponseCall;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface PUTService {

    /**
     * The object is serialized by the converter of the Retrofit instance that built this service.
     */
    @Headers("AppInternal-NoAuth:true")
    @PUT
    ResponseCall<ResponseBody> put(@Url String endPoint, @Body Object object);

    @Headers("AppInternal-NoAuth:true")
    @PUT
    @FormUrlEncoded
    ResponseCall<ResponseBody> put(@Url String endPoint, @FieldMap Map<String, String> fields);
}
