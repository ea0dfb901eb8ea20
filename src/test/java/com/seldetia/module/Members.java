/*
 * Drives the server's member HTTP API directly with OkHttp, so tests can create accounts and
 * sessions without the app's screens. register asks for a verification code and reads it back from
 * the server to finish registering. signIn returns the session id that signOut later ends. All
 * requests go to the server's local port through base.
 */
package com.seldetia.module;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stub.server.StubServer;

/** Members of the stand-in server, made and signed in through its member API outside the app. */
public final class Members {
    private static final OkHttpClient HTTP = new OkHttpClient();

    public static void register(StubServer server, String phone, String password) throws Exception {
        // The code must be sent first, since codeFor reads the one the server issued for this
        // phone and purpose.
        post(server, "verifycode/send", "identifier", phone, "biz", "RegistVerifyCode").close();
        post(server, "member/regist", "identifier", phone, "password", password, "code", server.codeFor(phone, "RegistVerifyCode")).close();
    }

    /** Signs in and gives the session id (the __sid cookie). */
    public static String signIn(StubServer server, String phone, String password) throws Exception {
        try (Response r = post(server, "member/challenge", "UserName", phone, "Password", password)) {
            String cookie = r.header("Set-Cookie");
            // Skips the six characters of "__sid=" and stops at the first ';': "__sid=ab12;
            // Path=/" gives "ab12".
            return cookie.substring(6, cookie.indexOf(';'));
        }
    }

    public static void signOut(StubServer server, String sid) throws Exception {
        HTTP.newCall(new Request.Builder().url(base(server) + "web/profile?signout=1").header("Cookie", "__sid=" + sid).build()).execute().close();
    }

    private static Response post(StubServer server, String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // fields alternate name and value, so their count must be even.
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        return HTTP.newCall(new Request.Builder().url(base(server) + "api/" + path).post(form.build()).build()).execute();
    }

    private static String base(StubServer server) {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }
}
