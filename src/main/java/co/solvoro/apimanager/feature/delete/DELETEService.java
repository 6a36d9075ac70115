/*
 * Retrofit interface for DELETE calls whose full URL is supplied per call through @Url, each
 * adding the AppInternal-NoAuth:true header.
 */
package co.solvoro.apimanager.feature.delete;

import androidx.lifecycle.LiveData;

import co.solvoro.apimanager.core.calladapter.ResponseCall;
import co.solvoro.apimanager.core.rest.network.response.ApiResponse;

import okhttp3.ResponseBody;

import retrofit2.http.DELETE;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface DELETEService {

    @Headers("AppInternal-NoAuth:true")
    @DELETE
    ResponseCall<ResponseBody> delete(@Url String endPoint);

    /**
     * The LiveData form is declared, but DELETEClient only calls delete.
     */
    @Headers("AppInternal-NoAuth:true")
    @DELETE
    LiveData<ApiResponse<ResponseBody>> deleteAsLiveData(@Url String endPoint);
}
