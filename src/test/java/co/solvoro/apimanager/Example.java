/*
 * Shows a caller using the library against a real HTTP echo server whose URL comes from the
 * example.url system property. It makes a blocking GET with query fields, a POST with a JSON body
 * answered through RequestCallback, and a DELETE observed through LiveData. Each result is
 * printed. The callback and the observer set a flag that ServerTest.await polls while idling the
 * main looper, so the run ends only once each answer arrives or five seconds pass.
 */
package co.solvoro.apimanager;

import androidx.lifecycle.LiveData;

import co.solvoro.apimanager.core.rest.RequestCallback;
import co.solvoro.apimanager.core.rest.ServerRequest;
import co.solvoro.apimanager.core.rest.headers.Header;
import co.solvoro.apimanager.core.rest.network.ApiClient;
import co.solvoro.apimanager.core.rest.network.ApiManager;
import co.solvoro.apimanager.core.rest.network.HttpMethod;
import co.solvoro.apimanager.core.rest.network.NetworkResponse;
import co.solvoro.apimanager.core.rest.network.response.ApiEmptyResponse;
import co.solvoro.apimanager.core.rest.network.response.ApiErrorResponse;
import co.solvoro.apimanager.core.rest.network.response.ApiResponse;
import co.solvoro.apimanager.core.rest.network.response.ApiSuccessResponse;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A short example of a caller, run against an HTTP echo server (see README):
 * mvn -q test -Dtest=Example -Dexample.url=http://127.0.0.1:8080/
 * Robolectric plays the Android app that hosts the library.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws InterruptedException {
        // The property is given on the command line; the endpoints get, post and delete are used
        // relative to it.
        ApiManager.getInstance().setBaseURL(System.getProperty("example.url"));

        // GET with two fields, blocking: the fields go as query parameters.
        ServerRequest get = ServerRequest.create("get")
                .header(Header.CONTENT_TYPE, "application/json")
                .field("city", "Lisbon")
                .field("units", "metric");
        // The echoed answer is decoded into a plain map, so args holds whatever the server echoed
        // under that key, such as the city and units fields.
        Map<String, Object> got = new ApiClient(get, HttpMethod.GET).execute(new NetworkResponse<Map<String, Object>>() {});
        System.out.println("GET    echoed args: " + got.get("args"));

        // POST with a body, answered through a callback on the main thread.
        ServerRequest post = ServerRequest.create("post")
                .header(Header.CONTENT_TYPE, "application/json")
                .body(Collections.singletonMap("title", "Hello"));
        // Set by whichever callback method runs and read by the wait loop below.
        AtomicBoolean posted = new AtomicBoolean();
        // All five callback methods set the flag, so the wait ends on a success, an empty answer,
        // an error status or a failure alike.
        new ApiClient(post, HttpMethod.POST).execute(new NetworkResponse<Map<String, Object>>() {}, new RequestCallback<Map<String, Object>>() {
            @Override
            public void responseSuccess(ApiSuccessResponse<Map<String, Object>> response) {
                System.out.println("POST   echoed json: " + response.getBody().get("json"));
                posted.set(true);
            }

            @Override
            public void responseEmpty(ApiEmptyResponse response) {
                posted.set(true);
            }

            @Override
            public void responseError(ApiErrorResponse response) {
                System.out.println("POST   failed: " + response.getErrorMessage());
                posted.set(true);
            }

            @Override
            public void otherError(Throwable throwable) {
                System.out.println("POST   failed: " + throwable);
                posted.set(true);
            }

            @Override
            public void onFailure(Throwable t) {
                System.out.println("POST   failed: " + t);
                posted.set(true);
            }
        });
        // Idles the main looper so the callback can run, and fails with timed out after five
        // seconds.
        ServerTest.await(posted::get);

        // DELETE, observed through LiveData.
        ServerRequest delete = ServerRequest.create("delete").header(Header.CONTENT_TYPE, "application/json");
        LiveData<ApiResponse<Map<String, Object>>> deleted =
                new ApiClient(delete, HttpMethod.DELETE).getLiveData(new NetworkResponse<Map<String, Object>>() {});
        AtomicBoolean observed = new AtomicBoolean();
        // observeForever needs no lifecycle owner. Any response type sets the flag, but only a
        // success prints the echoed url.
        deleted.observeForever(response -> {
            if (response instanceof ApiSuccessResponse) {
                System.out.println("DELETE echoed url: " + ((ApiSuccessResponse<Map<String, Object>>) response).getBody().get("url"));
            }
            observed.set(true);
        });
        // Waits until the observer has seen one value.
        ServerTest.await(observed::get);
    }
}
