/*
 * Sends GET, JSON POST and multipart POST requests through one shared OkHttpClient. Each public
 * method first resolves the address with target, which may move it to the backend named by a
 * system property, then builds its request and hands it to send. send adds the stored token header
 * and enqueues the call. On the OkHttp worker thread it reads the body, unwraps the server
 * envelope and picks success or failure. deliverSuccess and deliverFailure post each result to the
 * main looper, so callbacks may touch views.
 */
package com.student.safeDesktop.http.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.http.okhttp.callback.ResultCallback;
import com.student.safeDesktop.http.okhttp.request.RequestParams;
import com.student.safeDesktop.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Every call to the servers. The servers answer {"code":200,"msg":"..","data":..}: onSuccess gets
 * the data part as JSON text (the whole body when it is no such envelope, "" when data is null),
 * onFailure the server's msg or a network-error text. Both run on the main thread.
 * The Hawk "Token" travels in the "Token" header.
 * The system property "backend.url" (e.g. http://127.0.0.1:8080) sends every request there,
 * keeping its path and query.
 */
public class OkHttpHelper {

    private static final String TAG = "OkHttpHelper";
    public static final String BACKEND_URL = "backend.url";
    /**
     * Only this envelope code counts as success; an HTTP 2xx answer whose code differs still goes
     * to onFailure.
     */
    public static final int CODE_SUCCESS = 200;
    /**
     * Text passed to onFailure when the URL cannot be parsed, the call fails, or the body cannot
     * be read.
     */
    public static final String NET_ERROR = "网络异常或无法连接服务器";
    /**
     * Prefix for failures that carry no msg; the HTTP or envelope code is added in brackets, e.g.
     * status 500 gives SERVER_ERROR + "(500)".
     */
    public static final String SERVER_ERROR = "服务器异常";

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * One client shared by every request, so connections and threads are pooled; a request gets up
     * to 15 s to connect and 30 s per read or write.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    public static void GetRequest(String url, RequestParams params, ResultCallback callback) {
        HttpUrl httpUrl = target(url);
        // An unparsable URL fails at once, still by way of the main thread, and nothing is sent.
        if (httpUrl == null) {
            deliverFailure(callback, NET_ERROR);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            // values may come URL-encoded by the caller: they are not encoded a second time
            for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
                builder.addEncodedQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        send(new Request.Builder().url(builder.build()).get(), callback);
    }

    public static void PostRequest(String url, String json, ResultCallback callback) {
        HttpUrl httpUrl = target(url);
        if (httpUrl == null) {
            deliverFailure(callback, NET_ERROR);
            return;
        }
        // A null json posts an empty body.
        RequestBody body = RequestBody.create(JSON_TYPE, json == null ? "" : json);
        send(new Request.Builder().url(httpUrl).post(body), callback);
    }

    public static void MultiPostRequest(String url, RequestParams params, ResultCallback callback) {
        HttpUrl httpUrl = target(url);
        if (httpUrl == null) {
            deliverFailure(callback, NET_ERROR);
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, File> entry : params.fileParams.entrySet()) {
                File file = entry.getValue();
                // The part's MIME type is guessed from the file name, e.g. photo.jpg gives
                // image/jpeg; unknown extensions fall back to application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                builder.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
            }
        }
        send(new Request.Builder().url(httpUrl).post(builder.build()), callback);
    }

    /** The URL as written, or on the backend named by the system property, same path and query. */
    private static HttpUrl target(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        String backend = System.getProperty(BACKEND_URL);
        // Without the property, or when its value does not start with http, the URL is used
        // unchanged.
        if (httpUrl == null || backend == null || !backend.startsWith("http")) {
            return httpUrl;
        }
        HttpUrl base = HttpUrl.parse(backend);
        if (base == null) {
            return httpUrl;
        }
        // Only scheme, host and port are replaced, so the request's own path and query stay; any
        // path inside the backend value is ignored.
        return httpUrl.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    private static void send(Request.Builder builder, final ResultCallback callback) {
        String token = token();
        // A missing or empty token means no Token header is sent.
        if (!TextUtils.isEmpty(token)) {
            builder.header("Token", token);
        }
        final Request request = builder.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(TAG, request.url() + " : " + e);
                deliverFailure(callback, NET_ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    // string() reads the whole body once; the finally clause closes the response
                    // on both paths, so the connection is released even when reading fails.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    deliverFailure(callback, NET_ERROR);
                    return;
                } finally {
                    response.close();
                }
                JSONObject envelope = null;
                try {
                    // The body is parsed only to find an envelope, meaning a JSON object with a
                    // code key; parse errors are swallowed and the body is then treated as plain
                    // text. OrderedField keeps key order when data is serialized again.
                    Object parsed = JSON.parse(body, Feature.OrderedField);
                    if (parsed instanceof JSONObject && ((JSONObject) parsed).containsKey("code")) {
                        envelope = (JSONObject) parsed;
                    }
                } catch (Exception ignored) {
                }
                // A non-2xx HTTP status always fails, using the envelope's msg if there is one;
                // e.g. a 404 with no msg gives SERVER_ERROR + "(404)".
                if (!response.isSuccessful()) {
                    String msg = envelope == null ? null : envelope.getString("msg");
                    deliverFailure(callback, TextUtils.isEmpty(msg) ? SERVER_ERROR + "(" + response.code() + ")" : msg);
                    return;
                }
                if (envelope == null) {
                    // A successful body that is not an envelope, such as a bare array or plain
                    // text, is passed whole.
                    deliverSuccess(callback, body);
                    return;
                }
                Integer code = envelope.getInteger("code");
                // A null or non-200 code fails; a null code shows as "(null)" in the default text.
                if (code == null || code != CODE_SUCCESS) {
                    String msg = envelope.getString("msg");
                    deliverFailure(callback, TextUtils.isEmpty(msg) ? SERVER_ERROR + "(" + code + ")" : msg);
                    return;
                }
                // An envelope without a data key passes the whole body.
                if (!envelope.containsKey("data")) {
                    deliverSuccess(callback, body);
                    return;
                }
                Object data = envelope.get("data");
                // e.g. {"code":200,"data":null} gives ""; string data such as "ok" is passed
                // without JSON quotes, and an object or array is serialized again to JSON text.
                if (data == null) {
                    deliverSuccess(callback, "");
                } else if (data instanceof String) {
                    deliverSuccess(callback, data);
                } else {
                    deliverSuccess(callback, JSON.toJSONString(data));
                }
            }
        });
    }

    private static String token() {
        try {
            // Any exception thrown by Hawk is treated as having no token.
            Object token = Hawk.get("Token");
            return token == null ? null : token.toString();
        } catch (Exception e) {
            return null;
        }
    }

    private static Handler mainHandler() {
        // A new Handler is made on each call, bound to the main looper, so posted callbacks run on
        // the UI thread whichever thread posts them.
        return new Handler(Looper.getMainLooper());
    }

    private static void deliverSuccess(final ResultCallback callback, final Object payload) {
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                // callback must not be null; every path in send and the public methods delivers
                // exactly one success or failure per request.
                callback.onSuccess(payload);
            }
        });
    }

    private static void deliverFailure(final ResultCallback callback, final String error) {
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error);
            }
        });
    }
}
