/*
 * Base URL that HttpRequest puts in front of any url not starting with "http".
 */
package com.solmelio.gansu.common.http.request;

public class RequestConfig {
    final String baseUrl;

    public RequestConfig(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
