/*
 * Builds a Retrofit proxy for one service interface. Each call makes a new OkHttp client with the
 * header, auth and logging interceptors, and builds Retrofit from ApiManager's builder with that
 * client. It then stores that Retrofit back in ApiManager before creating the service.
 */
package co.solvoro.apimanager.core.rest.network;

import co.solvoro.apimanager.core.rest.headers.CustomHeader;
import co.solvoro.apimanager.core.rest.interceptors.AuthInterceptor;
import co.solvoro.apimanager.core.rest.interceptors.HeaderInterceptor;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Creates a service on ApiManager's Retrofit set-up, with an HTTP client that carries the given
 * headers.
 */
public final class ServiceGenerator {

    public static <S> S createService(Class<S> serviceClass, List<CustomHeader> headers) {
        ApiManager apiManager = ApiManager.getInstance();
        // The headers are set first, so AuthInterceptor sees them; every service method carries
        // the AppInternal-NoAuth marker, which AuthInterceptor strips, so no token is given.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor(headers))
                .addInterceptor(new AuthInterceptor(null))
                .addInterceptor(apiManager.getLogging())
                .build();
        Retrofit retrofit = apiManager.getBuilder().client(client).build();
        // Each call replaces the Retrofit that ApiManager holds, so ApiManager keeps the instance
        // of the service created last.
        apiManager.setRetrofit(retrofit);
        return retrofit.create(serviceClass);
    }
}
