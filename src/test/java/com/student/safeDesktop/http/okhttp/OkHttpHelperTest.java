/*
 * Checks OkHttpHelper's GET, JSON POST and multipart POST, along with the text its failures
 * produce. Requests for any host reach the local Backend, whose address is read from the
 * backend.url system property. Each call reports through a ResultCallback. Result records which
 * callback fired, with what value, and whether it ran on the main looper, and await idles until
 * one has fired. A Token stored in Hawk is sent as a header, so tearDown deletes it.
 */
package com.student.safeDesktop.http.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.http.okhttp.callback.ResultCallback;
import com.student.safeDesktop.http.okhttp.request.RequestParams;
import com.student.safeDesktop.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class OkHttpHelperTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        Hawk.delete("Token");
    }

    static class Result implements ResultCallback {
        Object success;
        Object failure;
        /**
         * Set on either callback, so the delivery thread can be checked for failures too.
         */
        boolean onMainThread;

        @Override
        public void onSuccess(Object response) {
            success = response;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFailure(Object error) {
            failure = error;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        Result await() {
            Backend.idleUntil(() -> success != null || failure != null);
            return this;
        }
    }

    @Test
    public void getBuildsQueryOnTheBackendAndSendsToken() throws Exception {
        Hawk.put("Token", "tok-1");
        RequestParams params = new RequestParams();
        // A raw value with a space and an ampersand that must be percent-encoded, next to a value
        // the caller already encoded.
        params.put("userId", "7 a&b");
        params.put("phoneModel", URLEncoder.encode("Redmi Note 8", "UTF-8"));
        Result result = new Result();
        OkHttpHelper.GetRequest("http://api.example/app/v1/x?v=1", params, result);
        result.await();

        Backend.Request request = backend.lastRequest("/app/v1/x");
        assertEquals("GET", request.getMethod());
        // Raw params are encoded as %20 and %26, the pre-encoded + passes through unchanged, and
        // params follow the URL's own query.
        assertEquals("/app/v1/x?v=1&userId=7%20a%26b&phoneModel=Redmi+Note+8", request.getPath());
        assertEquals("tok-1", request.header("Token"));

        // An empty token counts as absent, so no Token header is sent.
        Hawk.put("Token", "");
        Result noParams = new Result();
        // Null params add no query string.
        OkHttpHelper.GetRequest("http://api.example/app/v1/y", null, noParams);
        noParams.await();
        request = backend.lastRequest("/app/v1/y");
        assertEquals("/app/v1/y", request.getPath());
        assertNull(request.header("Token"));
    }

    @Test
    public void postSendsJsonAndUnwrapsPayloadOnMainThread() {
        // The answered array reaches onSuccess as its JSON text, delivered on the main thread.
        backend.answer("/app/v1/list", "[{\"packageName\":\"a.b\"}]");
        Result result = new Result();
        OkHttpHelper.PostRequest("http://server.example/app/v1/list", "{\"id\":\"9\"}", result);
        result.await();

        Backend.Request request = backend.lastRequest("/app/v1/list");
        assertEquals("POST", request.getMethod());
        assertEquals("{\"id\":\"9\"}", request.getBody());
        assertTrue(request.header("Content-Type").startsWith("application/json"));
        assertEquals("[{\"packageName\":\"a.b\"}]", result.success.toString());
        assertTrue(result.onMainThread);

        // No answer is set for this path, and success arrives as an empty string rather than null.
        Result empty = new Result();
        OkHttpHelper.PostRequest("http://server.example/app/v1/none", "{}", empty);
        empty.await();
        assertEquals("", empty.success);
    }

    @Test
    public void multiPostUploadsFileParts() throws Exception {
        File file = File.createTempFile("head", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("JPEGDATA".getBytes("UTF-8"));
        }
        backend.answer("/app/v1/uploadImage", "{\"url\":\"http://media.example/h.jpg\"}");
        RequestParams params = new RequestParams();
        // The key becomes the multipart field name and the file's own name becomes the filename.
        params.fileParams.put("file", file);
        Result result = new Result();
        OkHttpHelper.MultiPostRequest("http://server.example/app/v1/uploadImage", params, result);
        result.await();

        Backend.Request request = backend.lastRequest("/app/v1/uploadImage");
        assertTrue(request.header("Content-Type").startsWith("multipart/form-data"));
        assertTrue(request.getBody().contains("name=\"file\"; filename=\"" + file.getName() + "\""));
        assertTrue(request.getBody().contains("JPEGDATA"));
        assertEquals("{\"url\":\"http://media.example/h.jpg\"}", result.success.toString());
    }

    @Test
    public void failuresGiveReadableText() throws Exception {
        // A server-side error message reaches onFailure unchanged, on the main thread.
        backend.error("/app/v1/a", "孩子已被绑定");
        Result serverMsg = new Result();
        OkHttpHelper.PostRequest("http://server.example/app/v1/a", "{}", serverMsg);
        assertEquals("孩子已被绑定", serverMsg.await().failure);
        assertTrue(serverMsg.onMainThread);

        // With an empty message, the failure text is SERVER_ERROR followed by the status in
        // parentheses.
        backend.error("/app/v1/b", 500, 500, "");
        Result httpError = new Result();
        OkHttpHelper.GetRequest("http://server.example/app/v1/b", null, httpError);
        assertEquals(OkHttpHelper.SERVER_ERROR + "(500)", httpError.await().failure);

        int closedPort;
        // Port 0 yields a free port that is released again, so nothing is expected to be listening
        // and the request fails as a network error.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("backend.url", "http://127.0.0.1:" + closedPort);
        Result network = new Result();
        OkHttpHelper.GetRequest("http://server.example/app/v1/c", null, network);
        assertEquals(OkHttpHelper.NET_ERROR, network.await().failure);
        // Restores the backend address so later requests reach the backend.
        System.setProperty("backend.url", backend.url());
    }
}
