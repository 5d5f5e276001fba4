/*
 * Common reply fields; HttpRequest fills message and data from JSON and sets _success from the
 * HTTP status.
 */
package com.solmelio.gansu.common.base;

public class CommonResponse {
    public boolean _success;
    public String message;
    public Object data;

    public void set_success(boolean success) {
        _success = success;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
