/*
 * Name-value pair; File values become multipart parts, and execute reads "file" and "callback".
 */
package com.solmelio.gansu.common.http.request.model;

public class RequestParam {
    public final String name;
    public final Object value;

    public RequestParam(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
