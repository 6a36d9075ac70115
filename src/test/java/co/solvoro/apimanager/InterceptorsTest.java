/*
 * Checks the client's interceptors against a MockWebServer. A custom request header must reach the
 * server, and the AppInternal-NoAuth marker that services carry must not. Setting
 * AppInternal-LogRequest must make AuthInterceptor log the request URL.
 */
package co.solvoro.apimanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import co.solvoro.apimanager.core.rest.ServerRequest;
import co.solvoro.apimanager.core.rest.network.ApiClient;
import co.solvoro.apimanager.core.rest.network.HttpMethod;
import co.solvoro.apimanager.core.rest.network.NetworkResponse;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class InterceptorsTest extends ServerTest {

    @Test
    public void requestHeadersReachServerWithoutTheNoAuthMarker() throws InterruptedException {
        enqueueJson("sent");
        ServerRequest request = jsonRequest().header("X-Client", "tests").header("AppInternal-LogRequest", "true");

        new ApiClient(request, HttpMethod.GET).execute(new NetworkResponse<Echo>() {});

        RecordedRequest sent = server.takeRequest();
        assertEquals("tests", sent.getHeader("X-Client"));
        assertNull(sent.getHeader("AppInternal-NoAuth"));
        String url = server.url("/items").toString();
        // ShadowLog holds Robolectric's captured Log output; at least one line under the
        // AuthInterceptor tag must contain the full URL of /items on the mock server.
        assertTrue(ShadowLog.getLogsForTag("AuthInterceptor").stream().anyMatch(log -> log.msg.contains(url)));
    }
}
