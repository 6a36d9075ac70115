/*
 * Checks how answers other than a plain JSON success surface in each delivery mode. Blocking
 * execute returns null. The callback gets an ApiErrorResponse, an ApiEmptyResponse or a Throwable,
 * and LiveData gets an ApiErrorResponse or an ApiEmptyResponse. Each test queues one response per
 * request it expects the server to receive. A last test reads an XML body when Content-Type names
 * XML.
 */
package co.solvoro.apimanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import co.solvoro.apimanager.core.rest.ServerRequest;
import co.solvoro.apimanager.core.rest.headers.Header;
import co.solvoro.apimanager.core.rest.network.ApiClient;
import co.solvoro.apimanager.core.rest.network.HttpMethod;
import co.solvoro.apimanager.core.rest.network.NetworkResponse;
import co.solvoro.apimanager.core.rest.network.response.ApiEmptyResponse;
import co.solvoro.apimanager.core.rest.network.response.ApiErrorResponse;

import java.io.IOException;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;

/**
 * Results that are not a plain JSON success, in the delivery modes that report them.
 */
public class ResultsTest extends ServerTest {

    /**
     * Queues the same MockResponse the given number of times, one for each request expected.
     */
    private void enqueue(int times, MockResponse response) {
        for (int i = 0; i < times; i++) {
            server.enqueue(response);
        }
    }

    @Test
    public void errorStatusIsRetriedThenReportedWithItsBody() throws InterruptedException {
        ApiClient client = new ApiClient(jsonRequest(), HttpMethod.GET);
        // Six answers are queued. The callback call takes four of them, and LiveData and blocking
        // take one each.
        enqueue(6, new MockResponse().setResponseCode(500).setBody("boom"));

        Recorder<Echo> recorder = new Recorder<>();
        client.execute(new NetworkResponse<Echo>() {}, recorder);
        assertEquals("boom", ((ApiErrorResponse) recorder.await()).getErrorMessage());
        // Four requests have reached the server by the time the callback reports the error.
        assertEquals(4, server.getRequestCount());

        Object live = valueOf(client.getLiveData(new NetworkResponse<Echo>() {}));
        assertEquals("boom", ((ApiErrorResponse) live).getErrorMessage());
        // Blocking mode gives null for an error status rather than throwing.
        assertNull(client.execute(new NetworkResponse<Echo>() {}));
    }

    @Test
    public void noContentIsEmpty() throws InterruptedException {
        ApiClient client = new ApiClient(jsonRequest(), HttpMethod.DELETE);
        // For 204 No Content, blocking returns null and the other two modes report
        // ApiEmptyResponse; one answer is queued per mode.
        enqueue(3, new MockResponse().setResponseCode(204));

        assertNull(client.execute(new NetworkResponse<Echo>() {}));
        Recorder<Echo> recorder = new Recorder<>();
        client.execute(new NetworkResponse<Echo>() {}, recorder);
        assertTrue(recorder.await() instanceof ApiEmptyResponse);
        assertTrue(valueOf(client.getLiveData(new NetworkResponse<Echo>() {})) instanceof ApiEmptyResponse);
    }

    @Test
    public void unreachableServerIsOtherError() throws Exception {
        // Shut down before any request, so every call fails to connect.
        server.shutdown();
        ApiClient client = new ApiClient(jsonRequest(), HttpMethod.GET);

        Recorder<Echo> recorder = new Recorder<>();
        client.execute(new NetworkResponse<Echo>() {}, recorder);
        // Recorder stores the Throwable from either otherError or onFailure, and here it is the
        // IOException itself; LiveData instead wraps the failure as an ApiErrorResponse.
        assertTrue(recorder.await() instanceof IOException);
        assertTrue(valueOf(client.getLiveData(new NetworkResponse<Echo>() {})) instanceof ApiErrorResponse);
    }

    @Test
    public void malformedBodyIsAFailureNotASuccess() throws InterruptedException {
        ApiClient client = new ApiClient(jsonRequest(), HttpMethod.GET);
        // These are 200 answers whose body is not JSON, so decoding fails and no mode reports a
        // success.
        enqueue(3, new MockResponse().setBody("not json"));

        assertNull(client.execute(new NetworkResponse<Echo>() {}));
        Recorder<Echo> recorder = new Recorder<>();
        client.execute(new NetworkResponse<Echo>() {}, recorder);
        // The decoding failure reaches the callback as a RuntimeException rather than an error
        // response.
        assertTrue(recorder.await() instanceof RuntimeException);
        assertTrue(valueOf(client.getLiveData(new NetworkResponse<Echo>() {})) instanceof ApiErrorResponse);
    }

    @Test
    public void xmlIsReadWhenContentTypeNamesXml() {
        // Naming application/xml makes the body be read into Echo through its @Root and @Element
        // annotations instead of as JSON.
        server.enqueue(new MockResponse().setBody("<echo><name>sent</name></echo>"));
        ServerRequest request = ServerRequest.create("items").header(Header.CONTENT_TYPE, "application/xml");

        assertEquals("sent", new ApiClient(request, HttpMethod.GET).execute(new NetworkResponse<Echo>() {}).name);
    }
}
