/*
 * Holds one shared Retrofit client whose OkHttp interceptor adds a Basic Authorization header to
 * each request before it is sent. getInstance builds the client on its first call, and getApi
 * turns it into an Api implementation.
 */
package com.gardarex.developingpanda.api;

import android.util.Base64;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * Computed once when the class loads; NO_WRAP keeps the Base64 text on one line, because a
     * line break would end the header value.
     */
    private final static String authHeader = "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);

    private Retrofit retrofit;
    private static RetrofitClient instance;

    private RetrofitClient() {

        // Adds the basic auth header to every request
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {

                        Request request = chain.request();

                        // The rebuilt request keeps the original method and body and only gains
                        // the header.
                        return chain.proceed(
                                request.newBuilder()
                                        .addHeader("Authorization", authHeader)
                                        .method(request.method(), request.body())
                                        .build()
                        );
                    }
                })
                .build();

        // The relative paths in Api resolve against this base, which must end in a slash for
        // Retrofit to accept it.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://backend.example/api/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
    }


    //initializing only once if the instance value is null
    public static synchronized RetrofitClient getInstance() {
        // The method is synchronized, so two threads entering at once cannot each build a client.
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public Api getApi() {
        // Builds a new Api proxy on each call from the same Retrofit and OkHttp client, so callers
        // may keep it or discard it.
        return retrofit.create(Api.class);
    }
}
