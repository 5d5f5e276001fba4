/*
 * Picks the body in HttpRequest.open: query only, form-encoded, or multipart.
 */
package com.solmelio.gansu.common.http.request.model;

public enum RequestMethod {
    GET, POST, POSTFILE, DOWNLOAD
}
