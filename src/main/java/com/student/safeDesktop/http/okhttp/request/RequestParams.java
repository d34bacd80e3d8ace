/*
 * Two insertion-ordered maps that OkHttpHelper reads directly; fileParams is used only by
 * multipart posts.
 */
package com.student.safeDesktop.http.okhttp.request;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query parameters of a GET and the parts of a multipart POST, in the order they were put.
 */
public class RequestParams {

    public Map<String, String> urlParams = new LinkedHashMap<>();

    public Map<String, File> fileParams = new LinkedHashMap<>();

    public RequestParams() {
    }

    public void put(String key, String value) {
        // Null keys or values are dropped; putting a key again replaces its value but keeps its
        // first position.
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }
}
