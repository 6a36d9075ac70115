/*
 * Calls the LiveData methods of the GET, PATCH and DELETE services directly, each built by
 * ServiceGenerator with no extra headers, and checks the ApiResponse each one yields. The three
 * queued answers are taken in order, because each valueOf waits for its result before the next
 * call starts. The first two arrive as success bodies, and the 500 arrives as an ApiErrorResponse
 * carrying its body text.
 */
package co.solvoro.apimanager;

import static org.junit.Assert.assertEquals;

import co.solvoro.apimanager.core.rest.network.ServiceGenerator;
import co.solvoro.apimanager.core.rest.network.response.ApiErrorResponse;
import co.solvoro.apimanager.core.rest.network.response.ApiSuccessResponse;
import co.solvoro.apimanager.feature.delete.DELETEService;
import co.solvoro.apimanager.feature.get.GETService;
import co.solvoro.apimanager.feature.patch.PATCHService;

import java.io.IOException;
import java.util.Collections;

import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;

/**
 * The services' own LiveData methods, through LiveDataCallAdapterFactory.
 */
public class ServiceLiveDataTest extends ServerTest {

    @SuppressWarnings("unchecked")
    private static String bodyOf(Object response) throws IOException {
        // Reads the raw ResponseBody as text; string() consumes the body, so each response can be
        // read this way only once.
        return ((ApiSuccessResponse<ResponseBody>) response).getBody().string();
    }

    @Test
    public void servicesAnswerAsLiveData() throws Exception {
        server.enqueue(new MockResponse().setBody("got"));
        server.enqueue(new MockResponse().setBody("patched"));
        server.enqueue(new MockResponse().setResponseCode(500).setBody("boom"));

        GETService get = ServiceGenerator.createService(GETService.class, Collections.emptyList());
        assertEquals("got", bodyOf(valueOf(get.getAsLiveData("items"))));
        PATCHService patch = ServiceGenerator.createService(PATCHService.class, Collections.emptyList());
        assertEquals("patched", bodyOf(valueOf(patch.patchAsLiveData("items", Collections.singletonMap("a", "1")))));
        DELETEService delete = ServiceGenerator.createService(DELETEService.class, Collections.emptyList());
        // The 500 answer's body text boom becomes the error message.
        assertEquals("boom", ((ApiErrorResponse) valueOf(delete.deleteAsLiveData("items"))).getErrorMessage());
    }
}
