/*
 * Process-wide singleton that builds Retrofit service proxies. registerInstance creates it lazily
 * and hands it to HttpContext. Callers set the base URL, timeouts and interceptors; each call to
 * create then builds a fresh OkHttpClient and Retrofit from the current settings, and all of them
 * share one persistent cookie jar. Settings changed later affect only services created afterwards.
 */
package com.pritario.httpmodel.http.Presenter;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import com.pritario.httpmodel.HttpContext;
import com.pritario.httpmodel.http.HttpManager;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HttpManagerImpl implements HttpManager {

    /**
     * volatile makes the double-checked locking in registerInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile HttpManagerImpl instance;
    private String baseUrl;
    /**
     * All three timeouts are in seconds, defaulting to 20, and are read only when create builds a
     * client.
     */
    private int connect_timeout = 20;
    private int read_timeout = 20;
    private int write_timeout = 20;
    private PersistentCookieJar mCookieJar;
    /**
     * Interceptors are added to each new client in list order.
     */
    private List<Interceptor> mInterceptors = new ArrayList<>();

    private HttpManagerImpl() {

    }

    public static void registerInstance() {
        if (instance == null) {
            synchronized (HttpManagerImpl.class) {
                if (instance == null) {
                    instance = new HttpManagerImpl();
                }
            }
        }
        // Runs on every call, so repeated registration just hands the same instance to HttpContext
        // again.
        HttpContext.Ext.setHttpManager(instance);
    }

    @Override
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public int getConnect_timeout() {
        return connect_timeout;
    }

    @Override
    public void setConnect_timeout(int connect_timeout) {
        this.connect_timeout = connect_timeout;
    }

    @Override
    public int getRead_timeout() {
        return read_timeout;
    }

    @Override
    public void setRead_timeout(int read_timeout) {
        this.read_timeout = read_timeout;
    }

    @Override
    public int getWrite_timeout() {
        return write_timeout;
    }

    @Override
    public void setWrite_timeout(int write_timeout) {
        this.write_timeout = write_timeout;
    }


    @Override
    public void addInterceptor(Interceptor interceptor) {
        if (interceptor != null)
            mInterceptors.add(interceptor);
    }

    @Override
    public void setInterceptors(List<Interceptor> interceptors) {
        // Null clears the list, while a non-null list is appended rather than replacing it; for
        // example, [A] followed by setInterceptors([B]) gives [A, B].
        if (interceptors == null) {
            mInterceptors.clear();
        } else {
            mInterceptors.addAll(interceptors);
        }
    }

    @Override
    public <T> T create(Class<T> configClass) {
        // A new client is built on every call, so services created earlier keep their old timeouts
        // and interceptors.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(connect_timeout, TimeUnit.SECONDS)
                .readTimeout(read_timeout, TimeUnit.SECONDS)
                .writeTimeout(write_timeout, TimeUnit.SECONDS)
                .cookieJar(getCookieJar());

        for (Interceptor interceptor : mInterceptors) {
            builder.addInterceptor(interceptor);
        }
        OkHttpClient client = builder.build();

        // setBaseUrl must have been called first, because Retrofit rejects a null base URL. The
        // scalars converter comes before Gson so that String and primitive bodies are read as
        // plain text, since Gson would otherwise accept every type.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
                .create(configClass);
    }


    @Override
    public PersistentCookieJar getCookieJar() {
        // Created on first use and then shared by every client; cookies are stored in
        // SharedPreferences through HttpContext.app(), so they survive restarts, and the
        // application must already be available to HttpContext by that point.
        if (mCookieJar == null) {
            mCookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(HttpContext.app()));
        }
        return mCookieJar;
    }
}
