// Stand-in for PersistentCookieJar's cookie cache (not served): one cookie per name, domain and path.
package com.franmontiel.persistentcookiejar.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    /**
     * The library also tells cookies apart by their host-only flag; this key leaves that flag out.
     */
    public static String key(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            cookies.put(key(cookie), cookie);
        }
    }

    public List<Cookie> removeExpired() {
        List<Cookie> expired = new ArrayList<>();
        for (Cookie cookie : new ArrayList<>(cookies.values())) {
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                expired.add(cookie);
                cookies.remove(key(cookie));
            }
        }
        return expired;
    }

    public Collection<Cookie> all() {
        return cookies.values();
    }
}
