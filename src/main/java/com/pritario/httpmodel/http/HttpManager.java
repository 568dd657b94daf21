/*
 * Declares what a client factory exposes: a base url, connect, read and write timeouts,
 * interceptors, a persistent cookie jar, and create for a service interface. HttpContext.http()
 * returns whichever instance Ext.setHttpManager last stored.
 */
package com.pritario.httpmodel.http;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;

import java.util.List;

import okhttp3.Interceptor;

/**
 * Builds Retrofit services against one base url, with shared timeouts, interceptors and cookies.
 */
public interface HttpManager {

    void setBaseUrl(String baseUrl);

    int getConnect_timeout();

    void setConnect_timeout(int connect_timeout);

    int getRead_timeout();

    void setRead_timeout(int read_timeout);

    int getWrite_timeout();

    void setWrite_timeout(int write_timeout);

    void addInterceptor(Interceptor interceptor);

    void setInterceptors(List<Interceptor> interceptors);

    <T> T create(Class<T> configClass);

    PersistentCookieJar getCookieJar();
}
