/*
 * Base for tests that talk to a MockWebServer under Robolectric. Before each test it starts the
 * server and sets ApiManager's base URL to the server root, and after each test it shuts the
 * server down. The helpers build the common JSON request, queue JSON answers, and wait by polling.
 * Recorder captures whatever single outcome a RequestCallback receives.
 */
package co.solvoro.apimanager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import co.solvoro.apimanager.core.rest.RequestCallback;
import co.solvoro.apimanager.core.rest.ServerRequest;
import co.solvoro.apimanager.core.rest.headers.Header;
import co.solvoro.apimanager.core.rest.network.ApiManager;
import co.solvoro.apimanager.core.rest.network.response.ApiEmptyResponse;
import co.solvoro.apimanager.core.rest.network.response.ApiErrorResponse;
import co.solvoro.apimanager.core.rest.network.response.ApiSuccessResponse;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Points ApiManager at a MockWebServer, and waits on the main looper, where callbacks and LiveData
 * values arrive.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own server and queue.
     */
    protected final MockWebServer server = new MockWebServer();

    /**
     * Echo is read from JSON {"name":...} and, through these Simple XML annotations, from
     * <echo><name>...</name></echo>.
     */
    @Root(name = "echo")
    public static class Echo {
        @Element
        public String name;
    }

    @Before
    public void pointAtServer() throws IOException {
        server.start();
        // The root URL ends in a slash, so the relative endpoint items resolves to /items on the
        // server.
        ApiManager.getInstance().setBaseURL(server.url("/").toString());
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    protected static ServerRequest jsonRequest() {
        // Uses the endpoint items with a JSON Content-Type; tests add fields, a body or headers on
        // top.
        return ServerRequest.create("items").header(Header.CONTENT_TYPE, "application/json");
    }

    protected void enqueueJson(String name) {
        // Builds the JSON by concatenation, so name must not contain quotes or backslashes.
        server.enqueue(new MockResponse().setBody("{\"name\":\"" + name + "\"}"));
    }

    /**
     * Polls every 10 ms for up to 5000 ms. Each pass runs the tasks queued on the main looper, so
     * callbacks and LiveData updates posted there can fire; a timeout fails the assertion with
     * timed out.
     */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    protected static <T> T valueOf(LiveData<T> liveData) throws InterruptedException {
        AtomicReference<T> value = new AtomicReference<>();
        // The observer stays registered after return. The first non-null value ends the wait, so a
        // LiveData that only ever holds null times out.
        liveData.observeForever(value::set);
        await(() -> value.get() != null);
        return value.get();
    }

    /**
     * Keeps the one result that the request gives.
     */
    protected static class Recorder<T> implements RequestCallback<T> {
        /**
         * volatile so that a write from the thread running the callback is seen by the polling
         * loop; null means no result has come yet.
         */
        protected volatile Object result;

        /**
         * Blocks, idling the main looper, until any of the five callback methods has stored a
         * result.
         */
        Object await() throws InterruptedException {
            ServerTest.await(() -> result != null);
            return result;
        }

        @Override
        public void responseSuccess(ApiSuccessResponse<T> response) {
            result = response;
        }

        @Override
        public void responseEmpty(ApiEmptyResponse response) {
            result = response;
        }

        @Override
        public void responseError(ApiErrorResponse response) {
            result = response;
        }

        @Override
        public void otherError(Throwable throwable) {
            result = throwable;
        }

        @Override
        public void onFailure(Throwable t) {
            result = t;
        }
    }
}
