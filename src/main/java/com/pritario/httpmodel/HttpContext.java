package com.pritario.httpmodel;

import android.app.Application;

import com.pritario.httpmodel.http.HttpManager;
import com.pritario.httpmodel.http.Presenter.HttpManagerImpl;

/**
 * Process-wide access to the application and the HTTP manager, set up once by Ext.init.
 */
public class HttpContext {
    private static Application app;
    private static HttpManager httpManager;

    public static Application app() {
        return app;
    }

    public static HttpManager http() {
        return httpManager;
    }

    public static class Ext {
        /**
         * Keeps the application and registers the HttpManagerImpl singleton.
         */
        public static void init(Application application) {
            app = application;
            HttpManagerImpl.registerInstance();
        }

        public static void setHttpManager(HttpManager manager) {
            httpManager = manager;
        }
    }
}
