/*
 * Builds one Retrofit instance on the first getInstance call. It uses a Gson converter, both
 * RxJava call adapters and an OkHttp client carrying the header interceptor; createService turns
 * an interface into its proxy.
 */
package app.network;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求的客户端单例模式
 */

public class RetrofitClient {

    public static RetrofitClient instance;

    /**
     * Synchronized, so concurrent first calls still build a single client.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public Retrofit retrofit;

    public RetrofitClient() {
        initRetrofit();
    }

    public FamilyApiService createService(Class<FamilyApiService> serviceClass) {
        return retrofit.create(serviceClass);
    }

    /**
     * 创建 OkHttpClient
     */
    public final OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Sets 15-second connect and read timeouts; NO_PROXY makes connections go direct, ignoring
        // any system proxy.
        builder
                .connectTimeout(15000L, TimeUnit.MILLISECONDS)
                .readTimeout(15000L, TimeUnit.MILLISECONDS)
                .proxy(Proxy.NO_PROXY)
                .build();
        builder.addInterceptor(new HeaderInterceptor());

        return builder.build();
    }

    public final void initRetrofit() {
        // The base URL comes from the app.server system property when it is set, and from a
        // built-in default otherwise. The two call adapters let one interface mix rx.Observable
        // and io.reactivex.Observable return types.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("app.server", "https://www.app-server.example"))
                .client(createHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

}
