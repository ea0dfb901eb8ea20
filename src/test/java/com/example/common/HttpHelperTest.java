/*
 * Exercises each HttpHelper request method against the base class's local HTTP server, then
 * against replacements that answer with a bare status, and finally with no server listening at
 * all. Every call goes through answer, which waits until the callback records an outcome, so each
 * assertion compares a single text such as "failure:" plus a message. Together the cases show
 * which methods turn a server refusal into onFailure with the server's message, which pass the
 * whole body on as success, and how uploads report through onValue and onError.
 */
package com.example.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.common.callback.ResultCallback;
import com.example.common.callback.CodedValueCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.seldetia.module.AppTest;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpHelperTest extends AppTest {

    /** Records the one answer a call gets, as "success:…", "failure:…", "value:code:…" or "error:…". */
    static class Answer implements ResultCallback, CodedValueCallback {
        String text;
        int progressReports;

        @Override public void onSuccess(Object data) { text = "success:" + data; }
        @Override public void onFailure(String msg) { text = "failure:" + msg; }
        @Override public void onError(String msg) { text = "error:" + msg; }
        @Override public void onValue(int code, Object value) {
            // Code -2001 with a Progress value counts as an upload progress report and leaves text
            // unset, so answer keeps waiting for the final result.
            if (code == -2001 && value instanceof Progress) progressReports++;
            else text = "value:" + code + ":" + value;
        }
    }

    interface Call { void send(Answer answer); }

    private String answer(Call call) throws Exception {
        final Answer answer = new Answer();
        call.send(answer);
        waitFor(() -> answer.text != null);
        return answer.text;
    }

    /** Replaces the stand-in server by one answering every request with HTTP 500. */
    private HttpServer failingServer() throws Exception {
        return bodilessServer(500);
    }

    /** Replaces the stand-in server by one answering every request with status and no body. */
    private HttpServer bodilessServer(int status) throws Exception {
        // Reusing the old port means the helper's configured address now reaches the replacement;
        // stopping the base server first frees the port.
        int port = server.getPort();
        server.stop();
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        failing.createContext("/", ex -> {
            // A length of -1 sends the headers with no body.
            ex.sendResponseHeaders(status, -1);
            ex.close();
        });
        failing.start();
        return failing;
    }

    private static HttpParams params(String... pairs) {
        HttpParams p = new HttpParams();
        // Arguments are name, value pairs; an odd count throws ArrayIndexOutOfBoundsException when
        // reading the value after the last name.
        for (int i = 0; i < pairs.length; i += 2) p.put(pairs[i], pairs[i + 1]);
        return p;
    }

    private String post(String path, String... pairs) throws Exception {
        return answer(a -> HttpHelper.postWithParams(RuntimeEnvironment.getApplication(), path, params(pairs), a));
    }

    @Test
    public void postWithParamsSplitsByStatus() throws Exception {
        String sent = post("verifycode/send", "identifier", "13800000001", "biz", "RegistVerifyCode");
        assertTrue(sent, sent.startsWith("success:{") && sent.contains("验证码已发送"));
        // A refusal by the server reaches onFailure with the server's own message text.
        assertEquals("failure:手机号格式错误", post("verifycode/send", "identifier", "123", "biz", "RegistVerifyCode"));
        // An unknown path, an empty 200 body and a stopped server all end in the same generic
        // network failure.
        assertEquals("failure:网络异常", post("no/such/path"));
        HttpServer empty = bodilessServer(200);
        assertEquals("failure:网络异常", post("verifycode/send", "identifier", "13800000001", "biz", "RegistVerifyCode"));
        // After this stop no server listens on the port, so the next call cannot connect.
        empty.stop(0);
        assertEquals("failure:网络异常", post("verifycode/send", "identifier", "13800000001", "biz", "RegistVerifyCode"));
    }

    private String signed(String method, Map<String, Object> data) throws Exception {
        return answer(a -> HttpHelper.postSigned(RuntimeEnvironment.getApplication(), method, data, a));
    }

    @Test
    public void postSignedSplitsByStatus() throws Exception {
        Map<String, Object> app = new HashMap<>();
        app.put("BundleID", "com.seldetia.module");
        app.put("Build", 1);
        String checked = signed("AppVersion.check", app);
        assertTrue(checked, checked.startsWith("success:{") && checked.contains("\"NewVersoin\""));
        // A method that needs a login, called with no session and null data, fails with the
        // server's message.
        assertEquals("failure:请先登录", signed("Member.getMemberInfo", null));
        HttpServer failing = failingServer();
        assertEquals("failure:网络异常", signed("AppVersion.check", app));
        failing.stop(0);
        failing = bodilessServer(200);
        assertEquals("failure:网络异常", signed("AppVersion.check", app));
        failing.stop(0);
        assertEquals("failure:网络异常", signed("AppVersion.check", app));
    }

    private String grid(String method, Map<String, Object> data) throws Exception {
        return answer(a -> HttpHelper.fetchDataGrid(RuntimeEnvironment.getApplication(), method, data, a));
    }

    @Test
    public void fetchDataGridPassesEveryAnswerBodyOn() throws Exception {
        Map<String, Object> data = new HashMap<>();
        data.put("pageIndex", 1);
        String page = grid("SeldetiaEvent.activeGrid", data);
        assertTrue(page, page.startsWith("success:{") && page.contains("\"total\""));
        // fetchDataGrid writes the method name and a default page size of 10 into the caller's
        // map, so the call changes that map.
        assertEquals("SeldetiaEvent.activeGrid", data.get("_METHOD"));
        assertEquals(10, data.get("pageSize"));
        String refused = grid("Nothing.here", null);
        // A body whose _STATUS is 0 still arrives through onSuccess, unlike with postWithParams
        // and postSigned.
        assertTrue(refused, refused.startsWith("success:{\"_STATUS\":0"));
        HttpServer failing = failingServer();
        // Transport failures append the status code to the message, with -1 when there was no HTTP
        // response at all.
        assertEquals("failure:网络异常ErrorCode = 500", grid("SeldetiaEvent.activeGrid", null));
        failing.stop(0);
        assertEquals("failure:网络异常ErrorCode = -1", grid("SeldetiaEvent.activeGrid", null));
    }

    @Test
    public void uploadFilesSendsTheSessionOfTheLogin() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[20000]);
        }
        List<File> files = Collections.singletonList(photo);
        Answer[] last = new Answer[1];
        // Storing each Answer in last[0] lets the test read its progress count after answer
        // returns.
        Call upload = a -> HttpHelper.uploadFiles(RuntimeEnvironment.getApplication(), null, files, last[0] = a);
        // Without a session the upload answers through onValue with code -1 instead of through
        // onFailure.
        assertEquals("value:-1:登录信息过期", answer(upload));

        String phone = "13800000002";
        // Registration needs the code the server issued for this phone, fetched from the server
        // object; the login that follows opens the session the repeated upload call relies on.
        post("verifycode/send", "identifier", phone, "biz", "RegistVerifyCode");
        post("member/regist", "identifier", phone, "code", server.codeFor(phone, "RegistVerifyCode"), "password", "secret");
        assertEquals("success:{\"_STATUS\":1,\"_MESSAGE\":\"登录成功\"}", post("member/challenge", "UserName", phone, "Password", "secret"));
        String uploaded = answer(upload);
        assertTrue(uploaded, uploaded.startsWith("value:1:{") && uploaded.contains("上传成功"));
        // The 20000-byte file is uploaded with progress callbacks, and at least one must have been
        // counted.
        assertTrue(last[0].progressReports > 0);

        HttpServer failing = failingServer();
        // Upload failures, from a 500 answer or from no server at all, come through onError with
        // one fixed message for both.
        assertEquals("error:网路异常", answer(upload));
        failing.stop(0);
        assertEquals("error:网路异常", answer(upload));
    }
}
