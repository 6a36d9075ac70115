package co.solvoro.apimanager.core.rest.network;

import androidx.lifecycle.LiveData;

import co.solvoro.apimanager.core.rest.RequestCallback;
import co.solvoro.apimanager.core.rest.network.response.ApiResponse;

/**
 * Three ways to run one request: an observed LiveData, a blocking result, or a callback. The
 * NetworkResponse subclass carries the expected body type.
 */
public interface ClientListener {

    /**
     * Execute a LiveData request call
     */
    <T> LiveData<ApiResponse<T>> getLiveData(NetworkResponse<T> typeToken);

    /**
     * Execute a synchronous call
     */

    <T> T execute(NetworkResponse<T> typeToken);

    /**
     * Execute an asynchronous call
     */
    <T> void execute(NetworkResponse<T> typeToken, RequestCallback<T> callback);

}
