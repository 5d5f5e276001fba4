/*
 * Declares the listener HttpRequest.execute calls as it writes a download.
 */
package com.solmelio.gansu.common.http.download;

public class DownloadHelper {
    public interface DownloadCallbacks {
        interface ProgressListener {
            void onProgress(long current, long total, boolean done);
        }
    }
}
