/*
 * Provides one shared RetrofitService whose HTTP client stamps every request with the stored login
 * token and logs each response body with its elapsed time. The first getInstance call builds the
 * client, converter, RxJava2 adapter and service proxy once, and later calls reuse them through
 * getService.
 */
package com.galvovex.game.service;

import android.util.Log;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.SharedPreferenceHelper;
import com.galvovex.game.base.BaseConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitHelper {

    // 对Log进行处理，在Logcat中看起来更舒服一些。
    private static Interceptor interceptor = chain -> {
        Request request = chain.request();

        long t1 = System.currentTimeMillis();

        // header() replaces rather than adds, so each request carries exactly one token header.
        // The token is read from preferences on every call, so a new login takes effect without
        // rebuilding the client.
        Request.Builder builder = request.newBuilder();
        builder.header("token", SharedPreferenceHelper.getLoginToken(FounderApplication.getInstance().getApplicationContext(),""));
        builder.method(request.method(), request.body());

        Request build = builder.build();

        Response response = chain.proceed(build);
        // Taken once the response headers have arrived but before the body is read, so the logged
        // time leaves out downloading the body.
        long t2 = System.currentTimeMillis();

        MediaType mediaType = response.body().contentType();
        // string() reads the whole body into memory and consumes its stream. That is why a fresh
        // body is rebuilt from the same text and media type before returning; otherwise the
        // converter would receive an exhausted body.
        String respStr = response.body().string();

        Log.d("RetrofitHelper", "----------Request Start----------------");
        Log.d("RetrofitHelper", "| " + build.method());
        Log.d("RetrofitHelper", "| Response:" + respStr);
        Log.d("RetrofitHelper", "----------Request End:" + (t2 - t1) + "毫秒----------");
        Response.Builder responseBuilder = response.newBuilder();
        responseBuilder.body(ResponseBody.create(mediaType, respStr));
        return responseBuilder.build();
    };
    private static RetrofitHelper instance;
    private RetrofitService service;
    private RetrofitHelper() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.addInterceptor(interceptor);

        builder.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl());
        retrofitBuilder.addConverterFactory(BaseConverterFactory.createDefault());//必要步骤
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create()); //retrofit2不再内置RxJava所以使用rxjava2需要加上这个
        retrofitBuilder.client(client);

        Retrofit retrofit = retrofitBuilder.build();

        service = retrofit.create(RetrofitService.class);
    }

    /**
     * The game server's address: system property game.server, else the default host.
     */
    public static String baseUrl() {
        return System.getProperty("game.server", "https://game-server.example/");
    }

    /**
     * Creates the helper on the first call only; later calls return the same instance and its
     * service.
     */
    public static synchronized RetrofitHelper getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                if (instance == null) {
                    instance = new RetrofitHelper();
                }
            }
        }
        return instance;
    }

    public RetrofitService getService() {
        return service;
    }
}
