/*
 * Builds the single Retrofit Api once, when the class is first used. An OkHttp interceptor adds
 * the auth and data-source headers, Gson parses dates in DATE_FORMAT, and the RxJava adapter lets
 * Api methods return Observables as well as Calls.
 */
package daltara.max.apiadapter.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import daltara.max.apiadapter.EnviApi;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of Api on EnviApi's endpoint. Every request carries the Authorization and
 * envi-data-source headers read from EnviApi when it is sent.
 */
public class ApiClient {

    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX";

    /**
     * The base URL is read from EnviApi when the class loads, so EnviApi.init must run before the
     * first use of ApiClient.
     */
    public static Api api = create();

    public static Api getApi() {
        return api;
    }

    private static Api create() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            if (EnviApi.getAuthHeader() != null) {
                // header() replaces any value already set. A null AuthHeader or a null data source
                // simply leaves that header off.
                request.header("Authorization", EnviApi.getAuthHeader().getHeaderValue());
            }
            if (EnviApi.getDataSource() != null) {
                request.header("envi-data-source", EnviApi.getDataSource());
            }
            return chain.proceed(request.build());
        }).build();

        Gson gson = new GsonBuilder()
                .setDateFormat(DATE_FORMAT)
                .create();

        return new Retrofit.Builder()
                .baseUrl(EnviApi.getApiEndpoint())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(Api.class);
    }
}
