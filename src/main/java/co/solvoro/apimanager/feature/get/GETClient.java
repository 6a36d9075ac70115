/*
 * Sends HTTP GET requests with the same three entry points as the other clients: synchronousCall
 * blocks and returns the result, asLiveData wraps it in LiveData, and execute reports through the
 * callback. Each stores the request in the inherited serverRequest field, builds a GETService with
 * the request's headers, and picks one of two get overloads depending on whether the request has a
 * field list. The fields become query parameters, and the built ResponseCall is handed to the
 * BasicClient helper.
 */
package co.solvoro.apimanager.feature.get;

import androidx.lifecycle.LiveData;

import co.solvoro.apimanager.core.calladapter.ResponseCall;
import co.solvoro.apimanager.core.rest.RequestCallback;
import co.solvoro.apimanager.core.rest.ServerRequest;
import co.solvoro.apimanager.core.rest.network.BasicClient;
import co.solvoro.apimanager.core.rest.network.ServiceGenerator;
import co.solvoro.apimanager.core.rest.network.mapper.FieldsMapper;
import co.solvoro.apimanager.core.rest.network.response.ApiResponse;

import okhttp3.ResponseBody;

public class GETClient<T> extends BasicClient<T> {

    public GETClient(RequestCallback<T> callback) {
        super(callback);
    }

    public GETClient() {
    }

    @Override
    public void execute(ServerRequest serverRequest) {
        this.serverRequest = serverRequest;
        GETService apiService = ServiceGenerator.createService(GETService.class, serverRequest.headers());
        ResponseCall<ResponseBody> call;
        // A null field list means a plain GET with no query map; an empty list still takes the
        // query-map path and sends no parameters.
        if (serverRequest.fieldList() != null) {
            // For example, fields mapping page to 2 and size to 10 are sent as ?page=2&size=10, in
            // HashMap iteration order.
            call = apiService.get(serverRequest.endPoint(), FieldsMapper.toMapFields(serverRequest.fieldList()));
        } else {
            call = apiService.get(serverRequest.endPoint());
        }
        execute(call);
    }

    @Override
    public T synchronousCall(ServerRequest serverRequest) {
        this.serverRequest = serverRequest;
        GETService apiService = ServiceGenerator.createService(GETService.class, serverRequest.headers());
        ResponseCall<ResponseBody> call;
        if (serverRequest.fieldList() != null) {
            call = apiService.get(serverRequest.endPoint(), FieldsMapper.toMapFields(serverRequest.fieldList()));
        } else {
            call = apiService.get(serverRequest.endPoint());
        }
        return executeSynchronous(call);
    }

    @Override
    public LiveData<ApiResponse<T>> asLiveData(ServerRequest serverRequest) {
        this.serverRequest = serverRequest;
        GETService apiService = ServiceGenerator.createService(GETService.class, serverRequest.headers());
        ResponseCall<ResponseBody> call;
        if (serverRequest.fieldList() != null) {
            call = apiService.get(serverRequest.endPoint(), FieldsMapper.toMapFields(serverRequest.fieldList()));
        } else {
            call = apiService.get(serverRequest.endPoint());
        }
        return asLiveData(call);
    }
}
