/*
 * Builds Retrofit 2 clients for a base URL, each with its own OkHttp client whose interceptor adds
 * the token stored by setAccessToken.
 */
package api;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 2 client for the accommodation REST API. Once a token is set, every request carries it
 * as a bearer Authorization header. Callbacks run on the main thread, where the screens show their
 * dialogs.
 */
public class ApiClient {
    private static String accessToken;

    public static void setAccessToken(String token) {
        accessToken = token;
    }

    public static Retrofit buildRetrofit(String base) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // The token is read on each request, not when the client is built, so a token
                    // set after buildRetrofit still reaches later calls. While it is null,
                    // requests go out without the header.
                    if (accessToken != null) {
                        request = request.newBuilder().header("Authorization", "Bearer " + accessToken).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(base)
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Builds a fresh Retrofit and OkHttp client on every call.
     */
    public static Retrofit getClient(String base) {
        return buildRetrofit(base);
    }
}
