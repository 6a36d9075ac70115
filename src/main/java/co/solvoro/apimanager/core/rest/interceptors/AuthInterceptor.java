/*
 * Adds the stored token as the Authorization header to each outgoing OkHttp request. It skips this
 * when the request carries the AppInternal-NoAuth marker or when the token is null or empty. It
 * also logs the URL of requests marked with AppInternal-LogRequest.
 */
package co.solvoro.apimanager.core.rest.interceptors;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor who writes on request the auth token.
 *
 */
public class AuthInterceptor implements Interceptor {

    private final static String TAG = AuthInterceptor.class.getSimpleName();
    private String authToken;

    public AuthInterceptor(String token) {
        authToken = token;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {

        Request originalRequest = chain.request();
        Request.Builder builder;
        if (originalRequest.header("AppInternal-NoAuth") == null &&
                authToken != null &&
                !authToken.isEmpty()) {
            builder = originalRequest.newBuilder().header("Authorization", authToken);
        } else {
            // Reached when the marker is present or there is no usable token. The marker is
            // stripped here so it never reaches the server, and no Authorization header is added.
            builder = originalRequest.newBuilder().removeHeader("AppInternal-NoAuth");
        }

        Request newRequest = builder.build();
        if (newRequest.header("AppInternal-LogRequest") != null) {
            Log.d(TAG, "Logging request to URL: " + newRequest.url().toString());
        }
        return chain.proceed(newRequest);
    }
}
