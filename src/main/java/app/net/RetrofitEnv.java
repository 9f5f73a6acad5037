/*
 * Builds one Retrofit per enum constant; all of them share the OkHttp client, a Gson converter,
 * RxJava call adapters and main-thread callbacks, and differ only in base URL. Each constant's URL
 * first passes through ServerSetting.rewrite, and create returns a service interface bound to that
 * constant's instance.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;

import com.ixratia.app.app.ApiConstants;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public enum RetrofitEnv implements ApiConstants {

    INSTANCE(1), RONG(2), CUSTOM(3);
    private final Retrofit retrofit;
    /** Call.enqueue callbacks run on the main thread, as Retrofit does by itself on a device. */
    private static final class MainThread {
        static final Handler HANDLER = new Handler(Looper.getMainLooper());
    }

    RetrofitEnv(int id) {
        // The id picks the base URL: 3 gets its own host, 1 one of two other hosts, and any other
        // id (here 2) the second.
        if (id == 3) {
            retrofit = new Retrofit.Builder()
                    .client(OkHttpHolder.INSTANCE.getOkHttpClient())
                    .callbackExecutor(MainThread.HANDLER::post)
                    .baseUrl(ServerSetting.rewrite("https://ticker-star.api.bituniverse.org/"))//内容
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        } else {
            retrofit = new Retrofit.Builder()
                    .client(OkHttpHolder.INSTANCE.getOkHttpClient())
                    .callbackExecutor(MainThread.HANDLER::post)
                    .baseUrl(ServerSetting.rewrite(id == 1 ? "https://api.newsapp.example/" : "https://passport.newsapp.example/"))//内容
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
    }

    public <T> T create(Class<T> clz) {
        return retrofit.create(clz);
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
