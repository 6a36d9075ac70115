package co.solvoro.apimanager.core.rest.network;

import co.solvoro.apimanager.core.calladapter.LiveDataCallAdapterFactory;
import co.solvoro.apimanager.core.calladapter.ResponseAdapterFactory;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * ApiManager is a wrapper class for the instantiation of the Retrofit object. ApiManager class must be
 * initialised first before making any ApiClient calls.
 */
public class ApiManager {

    //Singleton implementation
    private static volatile ApiManager INSTANCE;

    //Log interceptor which explains the requests and responses to our API
    private final HttpLoggingInterceptor logging;
    //Build is an utility class who provides a chain to build the Retrofit object
    private Retrofit.Builder builder;
    /**
     * Rebuilt from builder whenever the base URL changes. setRetrofit can also replace it
     * directly.
     */
    private Retrofit retrofit;
    // Request base URL
    private String baseURL = "http://127.0.0.1";

    private ApiManager() {
        // BODY level logs headers and full bodies. The interceptor is only exposed through
        // getLogging for whoever builds the HTTP client.
        logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
        //Builder tasks
        builder = new Retrofit.Builder()
                //Custom calladapter which handles responses in form of ApiResponse
                .addCallAdapterFactory(new ResponseAdapterFactory())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                //Used to convert XML strings to MyObjects
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .baseUrl(baseURL);
        retrofit = builder.build();
    }

    /**
     * Double-checked locking. The volatile INSTANCE publishes a fully built object, and the local
     * copy keeps the fast path to one volatile read.
     */
    public static ApiManager getInstance() {
        ApiManager localInstance = INSTANCE;
        if (localInstance == null) {
            synchronized (ApiManager.class) {
                localInstance = INSTANCE;
                if (localInstance == null) {
                    INSTANCE = localInstance = new ApiManager();
                }
            }
        }
        return localInstance;
    }

    public String getBaseURL() {
        return baseURL;
    }

    /**
     * Retrofit.Builder.baseUrl throws on a null or unparseable URL, and a base URL with a path
     * must end in '/'. Retrofit objects fetched earlier keep the old URL.
     */
    public void setBaseURL(String url) {
        baseURL = url;
        builder = builder.baseUrl(baseURL);
        retrofit = builder.build();
    }

    HttpLoggingInterceptor getLogging() {
        return logging;
    }

    Retrofit.Builder getBuilder() {
        return builder;
    }

    Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Replaced again by the next setBaseURL, which rebuilds from builder.
     */
    void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }
}
