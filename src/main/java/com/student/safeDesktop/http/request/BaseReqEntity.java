/*
 * Gives the request classes that extend it a toJson method, so each subclass only declares its
 * private fields and accessors.
 */
package com.student.safeDesktop.http.request;

import com.google.gson.GsonBuilder;
import com.student.safeDesktop.http.NullStringToEmptyAdapterFactory;

public class BaseReqEntity {

    public BaseReqEntity() {
    }

    public String toJson(){
        // Builds a new Gson on every call, with NullStringToEmptyAdapterFactory registered and no
        // naming policy. toJson(this) uses the runtime class, so subclass fields are written with
        // their field names as keys.
        return new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create().toJson(this);
    }
}
