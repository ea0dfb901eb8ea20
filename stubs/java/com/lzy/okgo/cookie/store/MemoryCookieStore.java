// Stand-in for OkGo 3.x in-memory cookie store (com.lzy.okgo.cookie.store.MemoryCookieStore):
// cookies kept per host of the url they were saved for.
package com.lzy.okgo.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class MemoryCookieStore {

    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    /** A cookie replaces the one with the same name, domain and path; an expired one removes it. */
    public synchronized void saveCookie(HttpUrl url, List<Cookie> urlCookies) {
        if (!cookies.containsKey(url.host())) cookies.put(url.host(), new LinkedHashMap<String, Cookie>());
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        for (Cookie cookie : urlCookies) {
            String key = cookie.name() + "@" + cookie.domain() + cookie.path();
            if (cookie.expiresAt() < System.currentTimeMillis()) hostCookies.remove(key);
            else hostCookies.put(key, cookie);
        }
    }

    /** Cookies to send with a request to url: unexpired and matching it. */
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : getCookie(url)) {
            if (cookie.expiresAt() >= System.currentTimeMillis() && cookie.matches(url)) result.add(cookie);
        }
        return result;
    }

    /** Every cookie saved for the url's host. */
    public synchronized List<Cookie> getCookie(HttpUrl url) {
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        return hostCookies == null ? new ArrayList<Cookie>() : new ArrayList<>(hostCookies.values());
    }
}
