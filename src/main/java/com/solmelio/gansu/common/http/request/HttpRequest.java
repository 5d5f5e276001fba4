/*
 * Builds HttpURLConnection calls and turns their replies into results. open resolves the address
 * against the static config and, by method, sends the map as a query, a form body or a multipart
 * body with file parts. requestWithParams maps the reply into a CommonResponse subclass through
 * Gson, requestString returns the raw text, and execute streams the body into a file while calling
 * a progress listener. setConfig must have run, as BaseDao's constructor does, before a relative
 * url is opened.
 */
package com.solmelio.gansu.common.http.request;

import android.content.Context;

import com.google.gson.Gson;
import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.download.DownloadHelper.DownloadCallbacks.ProgressListener;
import com.solmelio.gansu.common.http.request.model.*;

import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.Map;
import java.util.Objects;

import static java.nio.charset.StandardCharsets.UTF_8;

/** One HTTP call on a full URL, or on a path resolved against the base URL that BaseDao hands on. */
public class HttpRequest {
    /**
     * Shared by all instances and replaced by each BaseDao; open reads it on every call, not at
     * construction.
     */
    private static RequestConfig config;
    private final String url;

    public HttpRequest(String url, Context context) {
        this.url = url;
    }

    public static void setConfig(RequestConfig requestConfig) {
        config = requestConfig;
    }

    public RequestParam createParam(String name, Object value) {
        return new RequestParam(name, value);
    }

    /**
     * Same as requestWithParams with no file parts.
     */
    public <T extends CommonResponse> T request(Class<T> cls, RequestMethod method, Map<String, ?> map) {
        return requestWithParams(cls, method, map);
    }

    /** Never null: on failure, a new cls with the server's or the error's message. */
    public <T extends CommonResponse> T requestWithParams(Class<T> cls, RequestMethod method, Map<String, ?> map, RequestParam... params) {
        T result;
        try {
            // Path "" makes the target the url alone, with the base URL in front when the url is
            // relative.
            HttpURLConnection connection = open("", method, map, params);
            int status = connection.getResponseCode();
            // Gson gives null for an empty or missing body, and requireNonNull turns that into an
            // exception whose message is "HTTP " plus the status, such as "HTTP 204".
            result = Objects.requireNonNull(new Gson().fromJson(read(connection), cls), "HTTP " + status);
            // Set after parsing, so the status decides over any _success in the body: 404 / 100 =
            // 4 gives false, while the error body's message is kept.
            result._success = status / 100 == 2;
        } catch (Exception e) {
            // Also reached on connection failures and parse errors; Gson builds a default instance
            // from "{}", so _success is false and data is null.
            result = new Gson().fromJson("{}", cls);
            result.message = e.getMessage();
        }
        return result;
    }

    public String requestString(String path, RequestMethod method) {
        try {
            HttpURLConnection connection = open(path, method, null);
            // Any status outside 200-299 gives null, as does an IOException.
            return connection.getResponseCode() / 100 == 2 ? read(connection) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** 0 once url+path is in the param "file", else the status. */
    public int execute(String path, RequestMethod method, RequestParam... params) throws IOException {
        File file = null;
        ProgressListener listener = null;
        // A later param with the same name replaces an earlier one; other names are ignored.
        for (RequestParam param : params) {
            if ("file".equals(param.name)) file = (File) param.value;
            if ("callback".equals(param.name)) listener = (ProgressListener) param.value;
        }
        // No map or params are passed, so no query and no parts are sent; for GET or DOWNLOAD this
        // is a plain GET on url plus path.
        HttpURLConnection connection = open(path, method, null);
        // Returns before touching the disk, so a failed download creates neither the file nor its
        // folder.
        if (connection.getResponseCode() / 100 != 2) return connection.getResponseCode();
        // Needs a "file" param holding a File; missing parent folders are created first.
        file.getParentFile().mkdirs();
        // The content length is -1 when the server sends none, and listeners get that value as
        // total.
        long total = connection.getContentLengthLong(), current = 0;
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                current += n;
                // Called after each chunk with done false, such as 8192 and then 16384 of 20000
                // bytes.
                if (listener != null) listener.onProgress(current, total, false);
            }
        }
        // Called once after both streams are closed, with done true, even for an empty body where
        // current is 0.
        if (listener != null) listener.onProgress(current, total, true);
        return 0;
    }

    private HttpURLConnection open(String path, RequestMethod method, Map<String, ?> map, RequestParam... params) throws IOException {
        // An absolute url is used as is, otherwise the base URL goes in front; path always goes
        // last. Example: base "B/", url "list" and path "" give "B/list".
        String target = (url.startsWith("http") ? url : config.baseUrl + url) + path, query = "";
        Map<String, ?> fields = map == null ? Map.of() : map;
        for (Map.Entry<String, ?> e : fields.entrySet()) {
            // Null values are left out; keys and values are URL-encoded in UTF-8 and joined by
            // "&". Example: {title="a b", typeId=null} gives "title=a+b".
            if (e.getValue() != null) query += (query.isEmpty() ? "" : "&") + URLEncoder.encode(e.getKey(), UTF_8) + "=" + URLEncoder.encode(String.valueOf(e.getValue()), UTF_8);
        }
        // No body for these: the query goes on the URL and HttpURLConnection keeps its default
        // method, GET.
        if (method == RequestMethod.GET || method == RequestMethod.DOWNLOAD) {
            return (HttpURLConnection) new URL(query.isEmpty() ? target : target + "?" + query).openConnection();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        // Enabling output makes HttpURLConnection send POST for both POST and POSTFILE.
        connection.setDoOutput(true);
        // The boundary already starts with "--", and each part line adds "--" in front of it; the
        // closing line adds "--" after the boundary, as multipart form data requires.
        String boundary = "--" + System.nanoTime(), head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"";
        connection.setRequestProperty("Content-Type", method == RequestMethod.POST
                ? "application/x-www-form-urlencoded" : "multipart/form-data; boundary=" + boundary);
        // Closing the stream ends the body; the early return for POST still passes through this
        // close.
        try (OutputStream out = connection.getOutputStream()) {
            if (method == RequestMethod.POST) {
                write(out, query);
                return connection;
            }
            // One text part per map entry, with the value's string form written in UTF-8.
            for (Map.Entry<String, ?> e : fields.entrySet()) write(out, head + e.getKey() + "\"\r\n\r\n" + e.getValue() + "\r\n");
            for (RequestParam param : params) {
                // Only File values become parts, so other params, such as a listener, are skipped.
                if (!(param.value instanceof File)) continue;
                write(out, head + param.name + "\"; filename=\"" + ((File) param.value).getName() + "\"\r\n\r\n");
                // The file's bytes are copied raw, between the part header and its closing CRLF.
                Files.copy(((File) param.value).toPath(), out);
                write(out, "\r\n");
            }
            write(out, "--" + boundary + "--\r\n");
        }
        return connection;
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(UTF_8));
    }

    private static String read(HttpURLConnection connection) throws IOException {
        // A 2xx body comes from the input stream and any other from the error stream, which can be
        // null when there is no body; that null is passed on to the caller.
        InputStream in = connection.getResponseCode() / 100 == 2 ? connection.getInputStream() : connection.getErrorStream();
        return in == null ? null : new String(in.readAllBytes(), UTF_8);
    }
}
