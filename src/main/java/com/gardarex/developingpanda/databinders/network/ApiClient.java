/*
 * Builds one shared Retrofit setup for the app's web API and hands out service proxies from it.
 * The private constructor wires an OkHttp client whose interceptor puts a Basic Authorization
 * header on each outgoing request. getInstance creates that object lazily on first use, and getApi
 * turns the Api interface into a callable proxy.
 */
package com.gardarex.developingpanda.databinders.network;

import android.util.Base64;

import com.gardarex.developingpanda.api.Api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static ApiClient instance;
    private Retrofit retrofit;
    /**
     * Computed once at class load. The credentials string is Base64-encoded with NO_WRAP so that
     * no line break ends up inside the header value.
     */
    private static final String authHeader="Basic "+ Base64.encodeToString(("API_USER:API_PASSWORD").getBytes(), Base64.NO_WRAP);

    private ApiClient(){
        // Adds the basic auth header to every request
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        // header() replaces any Authorization value already set. The method and
                        // body are copied from the original, so the request is otherwise
                        // unchanged.
                        Request request =original.newBuilder()
                                .header("Authorization",authHeader)
                                .method(original.method(),original.body())
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();


         retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "https://api.example/app/public/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

    }

    /**
     * synchronized so that two threads calling at once cannot both see null and build two clients.
     */
    public static synchronized ApiClient getInstance(){
        if(instance == null)
            instance = new ApiClient();
        return instance;
    }

    public Api getApi(){
        // Retrofit.create builds a new proxy on each call, and they all share this client's OkHttp
        // setup and header.
        return retrofit.create(Api.class);
    }
}
