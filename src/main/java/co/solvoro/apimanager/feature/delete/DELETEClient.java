/*
 * Sends HTTP DELETE requests to the request's endpoint in three ways: a blocking call that returns
 * the result, a LiveData wrapper, or a callback-driven execute. Each entry point records the
 * request in the inherited serverRequest field, builds a DELETEService carrying the request's
 * headers, creates a ResponseCall for the endpoint, and passes it to the matching BasicClient
 * helper. No body, form fields or query fields are sent, so any field list on the request is
 * ignored here.
 */
package co.solvoro.apimanager.feature.delete;

import androidx.lifecycle.LiveData;

import co.solvoro.apimanager.core.calladapter.ResponseCall;
import co.solvoro.apimanager.core.rest.RequestCallback;
import co.solvoro.apimanager.core.rest.ServerRequest;
import co.solvoro.apimanager.core.rest.network.BasicClient;
import co.solvoro.apimanager.core.rest.network.ServiceGenerator;
import co.solvoro.apimanager.core.rest.network.response.ApiResponse;

import okhttp3.ResponseBody;

public class DELETEClient<T> extends BasicClient<T> {

    public DELETEClient() {
    }

    public DELETEClient(RequestCallback<T> callback) {
        super(callback);
    }

    @Override
    public T synchronousCall(ServerRequest serverRequest) {
        this.serverRequest = serverRequest;
        // A new service instance is built on every call, so headers always match the current
        // request.
        DELETEService apiService = ServiceGenerator.createService(DELETEService.class, serverRequest.headers());
        ResponseCall<ResponseBody> call = apiService.delete(serverRequest.endPoint());
        return executeSynchronous(call);
    }

    @Override
    public LiveData<ApiResponse<T>> asLiveData(ServerRequest serverRequest) {
        this.serverRequest = serverRequest;
        DELETEService apiService = ServiceGenerator.createService(DELETEService.class, serverRequest.headers());
        ResponseCall<ResponseBody> call = apiService.delete(serverRequest.endPoint());
        return asLiveData(call);
    }

    @Override
    public void execute(ServerRequest serverRequest) {
        this.serverRequest = serverRequest;
        DELETEService apiService = ServiceGenerator.createService(DELETEService.class, serverRequest.headers());
        ResponseCall<ResponseBody> call = apiService.delete(serverRequest.endPoint());
        execute(call);
    }

}
