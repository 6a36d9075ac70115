/*
 * Retrofit interface for GET calls with a per-call URL via @Url, each sending the
 * AppInternal-NoAuth:true header.
 */
package co.solvoro.apimanager.feature.get;

import androidx.lifecycle.LiveData;

import co.solvoro.apimanager.core.calladapter.ResponseCall;
import co.solvoro.apimanager.core.rest.network.response.ApiResponse;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface GETService {

    @Headers("AppInternal-NoAuth:true")
    @GET
    ResponseCall<ResponseBody> get(@Url String endPoint);

    /**
     * Each map entry becomes a query parameter, so {"q":"x"} adds ?q=x to the endpoint.
     */
    @Headers("AppInternal-NoAuth:true")
    @GET
    ResponseCall<ResponseBody> get(@Url String endPoint, @QueryMap Map<String, String> fields);

    /**
     * Neither LiveData form is called by GETClient, which always builds a ResponseCall.
     */
    @Headers("AppInternal-NoAuth:true")
    @GET
    LiveData<ApiResponse<ResponseBody>> getAsLiveData(@Url String endPoint);

    @Headers("AppInternal-NoAuth:true")
    @GET
    LiveData<ApiResponse<ResponseBody>> getAsLiveData(@Url String endPoint, @QueryMap Map<String, String> fields);
}
