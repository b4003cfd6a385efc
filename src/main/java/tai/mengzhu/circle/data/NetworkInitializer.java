/*
 * Configures RxHttp for the app: an OkHttp client with cookies persisted to the external cache
 * directory and 10-second connect, read and write timeouts, debug logging, and a disk cache for
 * responses.
 */
package tai.mengzhu.circle.data;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class NetworkInitializer {
    public static void initNetwork(Application app) {
        File cookieCacheFile = new File(app.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder().cookieJar(new CookieStore(cookieCacheFile))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);

        RxHttp.init(okHttpClientBuilder.build());

        RxHttp.setDebug(true, true);

        File cacheFile = new File(app.getExternalCacheDir(), "RxHttpCache");
        // The cache is read only when a network request fails, and the setCache call below caps it
        // at 100 * 1000 = 100,000.
        CacheMode cacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE;
        //设置缓存
        RxHttpPlugins.setCache(cacheFile, 100 * 1000, cacheMode);

        // A parameter named time is left out of cache keys, so requests that differ only in that
        // value share one cache entry.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
