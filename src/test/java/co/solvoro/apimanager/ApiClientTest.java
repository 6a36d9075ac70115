/*
 * Runs each HTTP method through ApiClient against a MockWebServer and checks what the server
 * received. sendInAllModes queues three JSON answers with distinct names, which prove that each
 * mode got its own response and in order. It then returns the three recorded requests for
 * per-method checks on query, body and form encoding. A last test shows that removing the listener
 * keeps the callback from firing.
 */
package co.solvoro.apimanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import co.solvoro.apimanager.core.rest.ServerRequest;
import co.solvoro.apimanager.core.rest.field.Field;
import co.solvoro.apimanager.core.rest.network.ApiClient;
import co.solvoro.apimanager.core.rest.network.HttpMethod;
import co.solvoro.apimanager.core.rest.network.NetworkResponse;
import co.solvoro.apimanager.core.rest.network.response.ApiSuccessResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;

/**
 * Each HTTP method through ApiClient, in the three delivery modes.
 */
public class ApiClientTest extends ServerTest {

    /**
     * Order matters here. The blocking call finishes before the callback call starts, and the
     * callback result is awaited before LiveData is observed. So the answers named blocking,
     * callback and live are taken in that order, and each assertion names the mode that should
     * have received it.
     */
    @SuppressWarnings("unchecked")
    private List<RecordedRequest> sendInAllModes(ServerRequest request, HttpMethod method) throws InterruptedException {
        ApiClient client = new ApiClient(request, method);
        enqueueJson("blocking");
        enqueueJson("callback");
        enqueueJson("live");

        assertEquals("blocking", client.execute(new NetworkResponse<Echo>() {}).name);
        Recorder<Echo> recorder = new Recorder<>();
        client.execute(new NetworkResponse<Echo>() {}, recorder);
        assertEquals("callback", ((ApiSuccessResponse<Echo>) recorder.await()).getBody().name);
        Object live = valueOf(client.getLiveData(new NetworkResponse<Echo>() {}));
        assertEquals("live", ((ApiSuccessResponse<Echo>) live).getBody().name);

        List<RecordedRequest> sent = new ArrayList<>();
        // takeRequest blocks until a recorded request is available. Exactly three are expected,
        // one per mode, and each must use the method under test.
        for (int i = 0; i < 3; i++) {
            RecordedRequest recorded = server.takeRequest();
            assertEquals(method.name(), recorded.getMethod());
            sent.add(recorded);
        }
        return sent;
    }

    private static Echo echo(String name) {
        Echo echo = new Echo();
        echo.name = name;
        return echo;
    }

    @Test
    public void getSendsFieldsAsQuery() throws InterruptedException {
        // field and fields both add entries, and on GET both reach the query string as a=1 and
        // b=2.
        ServerRequest request = jsonRequest().field("a", "1").fields(Field.create("b", "2"));
        for (RecordedRequest sent : sendInAllModes(request, HttpMethod.GET)) {
            assertEquals("1", sent.getRequestUrl().queryParameter("a"));
            assertEquals("2", sent.getRequestUrl().queryParameter("b"));
        }
    }

    @Test
    public void postSendsBodyAsJson() throws InterruptedException {
        // Body and field are given together. The body wins, so each of the three requests carries
        // only the JSON and not field a.
        ServerRequest request = jsonRequest().field("a", "1").body(echo("sent"));
        for (RecordedRequest sent : sendInAllModes(request, HttpMethod.POST)) {
            assertEquals("{\"name\":\"sent\"}", sent.getBody().readUtf8());
        }
    }

    @Test
    public void putSendsFieldsAsForm() throws InterruptedException {
        // There is no body, so PUT falls back to form-encoding field a.
        for (RecordedRequest sent : sendInAllModes(jsonRequest().field("a", "1"), HttpMethod.PUT)) {
            assertEquals("application/x-www-form-urlencoded", sent.getHeader("Content-Type"));
            assertEquals("a=1", sent.getBody().readUtf8());
        }
    }

    @Test
    public void patchSendsBodyAsJson() throws InterruptedException {
        // PATCH with a body sends the same JSON serialization as POST.
        for (RecordedRequest sent : sendInAllModes(jsonRequest().body(echo("sent")), HttpMethod.PATCH)) {
            assertEquals("{\"name\":\"sent\"}", sent.getBody().readUtf8());
        }
    }

    @Test
    public void deleteSendsNeitherFieldsNorBody() throws InterruptedException {
        // Both a field and a body are given, yet each DELETE arrives with path /items, no query
        // and a zero-length body.
        ServerRequest request = jsonRequest().field("a", "1").body(echo("sent"));
        for (RecordedRequest sent : sendInAllModes(request, HttpMethod.DELETE)) {
            assertEquals("/items", sent.getPath());
            assertEquals(0, sent.getBodySize());
        }
    }

    @Test
    public void removedListenerIsNotCalled() throws InterruptedException {
        ApiClient client = new ApiClient(jsonRequest(), HttpMethod.GET);
        enqueueJson("late");
        Recorder<Echo> recorder = new Recorder<>();
        client.execute(new NetworkResponse<Echo>() {}, recorder);
        // Called right after execute, before the main looper has run any callback.
        client.removeListener();

        server.takeRequest();
        // Keeps idling the main looper for a further second, so any callback posted there would
        // have run; the recorder must still be empty.
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() >= end);
        assertNull(recorder.result);
    }
}
