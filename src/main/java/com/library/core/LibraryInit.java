package com.library.core;

import android.app.Application;

/**
 * Gives the library code the application it runs in; App calls install once at start.
 */
public class LibraryInit {
    private static Application application;

    public static void install(Application app) {
        application = app;
    }
}
