/*
 * Copies a fixed list of custom name/value headers onto every outgoing OkHttp request before
 * passing it down the chain, logging the list each time.
 */
package co.solvoro.apimanager.core.rest.interceptors;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import co.solvoro.apimanager.core.rest.headers.CustomHeader;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    private List<CustomHeader> headers;

    public HeaderInterceptor(List<CustomHeader> headers) {
        this.headers = headers;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request original = chain.request();

        Request.Builder requestBuilder = original.newBuilder();
        // A null list leaves the request unchanged; an empty list adds nothing but still logs.
        if (headers != null) {

            for (CustomHeader header : headers) {
                // header() replaces any existing value under the same name, so when two entries
                // share a name the later one wins: X-A=1 then X-A=2 sends X-A: 2.
                requestBuilder.header(header.getName(), header.getValue());
            }
            Log.d("HeaderInterceptor", "intercept: " + TextUtils.join(", ", headers));
        }
        Request request = requestBuilder.build();
        return chain.proceed(request);
    }
}
