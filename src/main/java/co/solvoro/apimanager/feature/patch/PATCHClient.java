/*
 * Sends HTTP PATCH requests through blocking, LiveData and callback entry points. Each stores the
 * request in the inherited serverRequest field, builds a PATCHService with the request's headers,
 * and then chooses the payload. If the request has a body object, that object is sent as the
 * request body. Otherwise the field list is flattened by FieldsMapper and sent as a form-encoded
 * body. The resulting ResponseCall goes to the matching BasicClient helper.
 */
package co.solvoro.apimanager.feature.patch;

import androidx.lifecycle.LiveData;

import co.solvoro.apimanager.core.calladapter.ResponseCall;
import co.solvoro.apimanager.core.rest.RequestCallback;
import co.solvoro.apimanager.core.rest.ServerRequest;
import co.solvoro.apimanager.core.rest.network.BasicClient;
import co.solvoro.apimanager.core.rest.network.ServiceGenerator;
import co.solvoro.apimanager.core.rest.network.mapper.FieldsMapper;
import co.solvoro.apimanager.core.rest.network.response.ApiResponse;

import okhttp3.ResponseBody;

public class PATCHClient<T> extends BasicClient<T> {

    public PATCHClient() {

    }

    public PATCHClient(RequestCallback<T> callback) {
        super(callback);
    }

    @Override
    public T synchronousCall(ServerRequest serverRequest) {
        this.serverRequest = serverRequest;
        PATCHService apiService = ServiceGenerator.createService(PATCHService.class, serverRequest.headers());
        ResponseCall<ResponseBody> call;
        // The body takes precedence over fields. When the body is null, fieldList must be
        // non-null, because FieldsMapper iterates it and a null list throws NullPointerException.
        if (serverRequest.body() != null) {
            call = apiService.patch(serverRequest.endPoint(), serverRequest.body());
        } else {
            // For example, fields mapping name to Ann become the form body name=Ann.
            call = apiService.patch(serverRequest.endPoint(), FieldsMapper.toMapFields(serverRequest.fieldList()));
        }
        return executeSynchronous(call);
    }

    @Override
    public void execute(ServerRequest serverRequest) {
        this.serverRequest = serverRequest;
        PATCHService apiService = ServiceGenerator.createService(PATCHService.class, serverRequest.headers());
        ResponseCall<ResponseBody> call;
        if (serverRequest.body() != null) {
            call = apiService.patch(serverRequest.endPoint(), serverRequest.body());
        } else {
            call = apiService.patch(serverRequest.endPoint(), FieldsMapper.toMapFields(serverRequest.fieldList()));
        }
        execute(call);
    }

    @Override
    public LiveData<ApiResponse<T>> asLiveData(ServerRequest serverRequest) {
        this.serverRequest = serverRequest;
        PATCHService apiService = ServiceGenerator.createService(PATCHService.class, serverRequest.headers());
        ResponseCall<ResponseBody> call;
        if (serverRequest.body() != null) {
            call = apiService.patch(serverRequest.endPoint(), serverRequest.body());
        } else {
            call = apiService.patch(serverRequest.endPoint(), FieldsMapper.toMapFields(serverRequest.fieldList()));
        }
        return asLiveData(call);
    }
}
