/*
 * Completion interface for OkHttpHelper requests; the helper always passes a String to either
 * method.
 */
package com.student.safeDesktop.http.okhttp.callback;

/**
 * Answer of an OkHttpHelper request, delivered on the main thread.
 * onSuccess gets the payload of the server's answer as JSON text, onFailure a text to show.
 */
public interface ResultCallback {

    void onSuccess(Object response);

    void onFailure(Object error);
}
