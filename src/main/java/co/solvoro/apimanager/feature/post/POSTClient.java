/*
 * Sends a POST in one of three delivery modes: blocking, callback or LiveData. Each mode builds a
 * ResponseCall through createCall and hands it to the matching BasicClient helper. createCall
 * makes a fresh service, with the request's headers, on every call and picks between the body and
 * form overloads of POSTService.
 */
package co.solvoro.apimanager.feature.post;

import androidx.lifecycle.LiveData;

import co.solvoro.apimanager.core.calladapter.ResponseCall;
import co.solvoro.apimanager.core.rest.RequestCallback;
import co.solvoro.apimanager.core.rest.ServerRequest;
import co.solvoro.apimanager.core.rest.network.BasicClient;
import co.solvoro.apimanager.core.rest.network.ServiceGenerator;
import co.solvoro.apimanager.core.rest.network.mapper.FieldsMapper;
import co.solvoro.apimanager.core.rest.network.response.ApiResponse;

import okhttp3.ResponseBody;

/**
 * Sends a POST either as a serialized body or as form fields, never both.
 */
public class POSTClient<T> extends BasicClient<T> {

    public POSTClient() {
    }

    public POSTClient(RequestCallback<T> callback) {
        super(callback);
    }

    @Override
    public T synchronousCall(ServerRequest serverRequest) {
        return executeSynchronous(createCall(serverRequest));
    }

    @Override
    public void execute(ServerRequest serverRequest) {
        execute(createCall(serverRequest));
    }

    @Override
    public LiveData<ApiResponse<T>> asLiveData(ServerRequest serverRequest) {
        return asLiveData(createCall(serverRequest));
    }

    private ResponseCall<ResponseBody> createCall(ServerRequest serverRequest) {
        // Stored in the field inherited from BasicClient before the call is built, so each call
        // overwrites the request of the one before.
        this.serverRequest = serverRequest;
        POSTService apiService = ServiceGenerator.createService(POSTService.class, serverRequest.headers());
        // A body takes precedence; fields are sent form-url-encoded only when the body is null.
        if (serverRequest.body() != null) {
            // Any fields are not sent on this path: ApiClientTest sets field a together with a
            // body, and the server receives only {"name":"sent"}.
            return apiService.post(serverRequest.endPoint(), serverRequest.body());
        }
        // FieldsMapper turns the field list into the name-to-value map that the @FieldMap overload
        // takes.
        return apiService.post(serverRequest.endPoint(), FieldsMapper.toMapFields(serverRequest.fieldList()));
    }
}
