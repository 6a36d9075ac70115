/*
 * Runs one ServerRequest with the HTTP verb fixed at construction, in three styles: a synchronous
 * call that returns the converted body, an asynchronous call that reports to a RequestCallback,
 * and a LiveData that emits an ApiResponse. Each public entry point branches on httpMethod and
 * hands off to a private helper. The helper builds a new verb-specific client, sets the response
 * type from the NetworkResponse token and runs the request. Only the asynchronous path records its
 * callback and client in fields, so removeListener can later detach the latest one.
 */
package co.solvoro.apimanager.core.rest.network;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import co.solvoro.apimanager.core.rest.RequestCallback;
import co.solvoro.apimanager.core.rest.ServerRequest;
import co.solvoro.apimanager.core.rest.network.response.ApiResponse;
import co.solvoro.apimanager.feature.delete.DELETEClient;
import co.solvoro.apimanager.feature.get.GETClient;
import co.solvoro.apimanager.feature.patch.PATCHClient;
import co.solvoro.apimanager.feature.post.POSTClient;
import co.solvoro.apimanager.feature.put.PUTClient;

import com.google.gson.reflect.TypeToken;

/**
 * ApiClient is an HTTP client who permit us to use REST syntax to
 * prepare our requests to servers, handle our responses and errors using a cleaner code
 * separating both communication and business logic layers.
 * <p>
 * This class is used just like {@link BasicClient} but additionally, it adds the HttpMethod to improve
 * multi-calls
 */
public class ApiClient implements ClientListener {

    /**
     * Shared by every call made through this instance; each helper passes it to a newly created
     * client.
     */
    private final ServerRequest serverRequest;
    private final HttpMethod httpMethod;
    /**
     * Raw-typed because calls with different response types share this field; set by every
     * asynchronous call and cleared by removeListener.
     */
    private RequestCallback requestCallback;
    /**
     * The per-method client of the latest asynchronous call, which holds the same callback.
     */
    private BasicClient<?> basicClient;

    public ApiClient(@NonNull ServerRequest serverRequest,
                     @NonNull HttpMethod httpMethod) {
        this.serverRequest = serverRequest;
        this.httpMethod = httpMethod;
    }

    /**
     * The response type is set before execute because the client converts the body with it when
     * the result arrives. The client is kept in basicClient so removeListener can reach it while
     * the request is in flight.
     */
    private <T> void doPost(TypeToken<T> typeToken, RequestCallback<T> requestCallback) {
        this.requestCallback = requestCallback;
        POSTClient<T> client = new POSTClient<>(requestCallback);
        basicClient = client;
        client.setResponseType(typeToken);
        client.execute(serverRequest);

    }

    /**
     * Synchronous variant: the client gets no callback and is not stored, so removeListener has no
     * effect on it.
     */
    private <T> T doPost(TypeToken<T> typeToken) {
        POSTClient<T> client = new POSTClient<>();
        client.setResponseType(typeToken);
        return client.synchronousCall(serverRequest);
    }

    /**
     * The client is not stored and gets no callback, so results reach the caller only through the
     * returned LiveData, and removeListener does not affect it.
     */
    private <T> LiveData<ApiResponse<T>> doPostLiveData(TypeToken<T> typeToken) {
        POSTClient<T> client = new POSTClient<>();
        client.setResponseType(typeToken);
        return client.asLiveData(serverRequest);
    }

    /**
     * Same pattern as the POST helpers; the GET, PUT, PATCH and DELETE groups differ only in the
     * client class they create.
     */
    private <T> void doGet(TypeToken<T> typeToken, RequestCallback<T> requestCallback) {
        this.requestCallback = requestCallback;
        GETClient<T> client = new GETClient<>(requestCallback);
        basicClient = client;
        client.setResponseType(typeToken);
        client.execute(serverRequest);
    }

    private <T> T doGet(TypeToken<T> typeToken) {
        GETClient<T> client = new GETClient<>();
        client.setResponseType(typeToken);
        return client.synchronousCall(serverRequest);
    }

    private <T> LiveData<ApiResponse<T>> doGetLiveData(TypeToken<T> typeToken) {
        GETClient<T> client = new GETClient<>();
        client.setResponseType(typeToken);
        return client.asLiveData(serverRequest);
    }

    private <T> void doPut(TypeToken<T> typeToken, RequestCallback<T> requestCallback) {
        this.requestCallback = requestCallback;
        PUTClient<T> client = new PUTClient<>(requestCallback);
        basicClient = client;
        client.setResponseType(typeToken);
        client.execute(serverRequest);
    }

    private <T> T doPut(TypeToken<T> typeToken) {
        PUTClient<T> client = new PUTClient<>();
        client.setResponseType(typeToken);
        return client.synchronousCall(serverRequest);
    }

    private <T> LiveData<ApiResponse<T>> doPutLiveData(TypeToken<T> typeToken) {
        PUTClient<T> client = new PUTClient<>();
        client.setResponseType(typeToken);
        return client.asLiveData(serverRequest);
    }

    private <T> void doPatch(TypeToken<T> typeToken, RequestCallback<T> requestCallback) {
        this.requestCallback = requestCallback;
        PATCHClient<T> client = new PATCHClient<>(requestCallback);
        basicClient = client;
        client.setResponseType(typeToken);
        client.execute(serverRequest);
    }

    private <T> T doPatch(TypeToken<T> typeToken) {
        PATCHClient<T> client = new PATCHClient<>();
        client.setResponseType(typeToken);
        return client.synchronousCall(serverRequest);
    }

    private <T> LiveData<ApiResponse<T>> doPatchLiveData(TypeToken<T> typeToken) {
        PATCHClient<T> client = new PATCHClient<>();
        client.setResponseType(typeToken);
        return client.asLiveData(serverRequest);
    }

    private <T> void doDelete(TypeToken<T> typeToken, RequestCallback<T> requestCallback) {
        this.requestCallback = requestCallback;
        DELETEClient<T> client = new DELETEClient<>(requestCallback);
        basicClient = client;
        client.setResponseType(typeToken);
        client.execute(serverRequest);
    }

    private <T> T doDelete(TypeToken<T> typeToken) {
        DELETEClient<T> client = new DELETEClient<>();
        client.setResponseType(typeToken);
        return client.synchronousCall(serverRequest);
    }

    private <T> LiveData<ApiResponse<T>> doDeleteLiveData(TypeToken<T> typeToken) {
        DELETEClient<T> client = new DELETEClient<>();
        client.setResponseType(typeToken);
        return client.asLiveData(serverRequest);
    }

    @Override
    public <T> LiveData<ApiResponse<T>> getLiveData(NetworkResponse<T> typeToken) {
        // Every HttpMethod constant has a branch, so the exception below is reached only when
        // httpMethod is null.
        if (httpMethod == HttpMethod.GET) {
            return doGetLiveData(typeToken);
        } else if (httpMethod == HttpMethod.POST) {
            return doPostLiveData(typeToken);
        } else if (httpMethod == HttpMethod.PUT) {
            return doPutLiveData(typeToken);
        } else if (httpMethod == HttpMethod.PATCH) {
            return doPatchLiveData(typeToken);
        } else if (httpMethod == HttpMethod.DELETE) {
            return doDeleteLiveData(typeToken);
        }
        throw new RuntimeException("Invalid Http method!");
    }

    @Override
    public <T> T execute(NetworkResponse<T> typeToken) {
        // NetworkResponse extends TypeToken, so the caller's anonymous subclass, e.g. new
        // NetworkResponse<List<Item>>(){}, carries the generic type that the helpers hand to
        // setResponseType.
        if (httpMethod == HttpMethod.GET) {
            return doGet(typeToken);
        } else if (httpMethod == HttpMethod.POST) {
            return doPost(typeToken);
        } else if (httpMethod == HttpMethod.PUT) {
            return doPut(typeToken);
        } else if (httpMethod == HttpMethod.PATCH) {
            return doPatch(typeToken);
        } else if (httpMethod == HttpMethod.DELETE) {
            return doDelete(typeToken);
        }
        throw new RuntimeException("Invalid Http method!");
    }

    @Override
    public <T> void execute(NetworkResponse<T> typeToken, @NonNull RequestCallback<T> callback) {
        // Recorded here and again in the helper; if httpMethod is null, the callback is still
        // stored before the exception is thrown.
        this.requestCallback = callback;
        if (httpMethod == HttpMethod.GET) {
            doGet(typeToken, callback);
        } else if (httpMethod == HttpMethod.POST) {
            doPost(typeToken, callback);
        } else if (httpMethod == HttpMethod.PUT) {
            doPut(typeToken, callback);
        } else if (httpMethod == HttpMethod.PATCH) {
            doPatch(typeToken, callback);
        } else if (httpMethod == HttpMethod.DELETE) {
            doDelete(typeToken, callback);
        } else {
            throw new RuntimeException("Invalid Http method!");
        }
    }

    public HttpMethod getHttpMethod() {
        return httpMethod;
    }

    public ServerRequest getServerRequest() {
        return serverRequest;
    }

    /**
     * Detaches the callback from this instance and from the most recent asynchronous client.
     * Earlier asynchronous clients started through the same ApiClient are not tracked and keep
     * their callbacks. Results arriving afterwards are dropped by the client's null checks.
     */
    public void removeListener() {
        requestCallback = null;
        // Null until the first asynchronous call.
        if (basicClient != null) {
            basicClient.removeListener();
        }
    }
}
