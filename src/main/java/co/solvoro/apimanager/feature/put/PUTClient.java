/*
 * Sends a PUT in one of three delivery modes: blocking, callback or LiveData. Each mode builds a
 * ResponseCall through createCall and hands it to the matching BasicClient helper. createCall
 * makes a fresh service, with the request's headers, on every call and picks between the body and
 * form overloads of PUTService.
 */
package co.solvoro.apimanager.feature.put;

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
 * Sends a PUT either as a serialized body or as form fields, never both.
 */
public class PUTClient<T> extends BasicClient<T> {

    public PUTClient() {
    }

    public PUTClient(RequestCallback<T> callback) {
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
        PUTService apiService = ServiceGenerator.createService(PUTService.class, serverRequest.headers());
        // A body takes precedence; fields are sent form-url-encoded only when the body is null.
        if (serverRequest.body() != null) {
            // Any fields are dropped on this path; only the serialized body is sent.
            return apiService.put(serverRequest.endPoint(), serverRequest.body());
        }
        // FieldsMapper turns the field list into the name-to-value map the @FieldMap overload
        // takes; ApiClientTest sees field a with value 1 arrive as the form body a=1.
        return apiService.put(serverRequest.endPoint(), FieldsMapper.toMapFields(serverRequest.fieldList()));
    }
}
