package com.torritor.sy.sdk.core.http.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 把 downloadUrl 下载到 file
 */
public class DownloadTool {
    private final OkHttpClient client;
    private final String downloadUrl;
    private final File file;

    public DownloadTool(OkHttpClient client, String downloadUrl, File file) {
        this.client = client;
        this.downloadUrl = downloadUrl;
        this.file = file;
    }

    /**
     * 同步下载，不能在主线程调用
     */
    public File download() throws IOException {
        // Synchronous call; try-with-resources closes the response and releases the connection on
        // every path.
        try (Response response = client.newCall(new Request.Builder().url(downloadUrl).build()).execute()) {
            // Any non-2xx code, or a missing body, ends the download before the file is opened.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("download failed: " + response.code() + " " + downloadUrl);
            }
            // FileOutputStream truncates an existing file, so the target is overwritten, not
            // appended to.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                // Copies in 8 KB chunks until read returns -1 at end of stream.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        }
        return file;
    }
}
