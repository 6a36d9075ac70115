package co.solvoro.apimanager.core.rest.network;

import com.google.gson.reflect.TypeToken;

/**
 * This class helps me to identify the object the API expects to receive as response.
 * This class is public because I need to send instructions to ApiClient in order to know
 * which is the expected response object, ie.
 * <p>
 * new ApiClient(serverRequest, HttpMethod.GET)
 * .execute(new NetworkResponse<SomeType>(){});
 * <p>
 *
 * @param <T> is the type of object expected as response from the server
 */
public class NetworkResponse<T> extends TypeToken<T> {
    /**
     * Protected, so callers must write an anonymous subclass such as new
     * NetworkResponse<List<SomeType>>(){}. This lets TypeToken read the full generic type at
     * runtime.
     */
    protected NetworkResponse() {
        super();
    }
}
