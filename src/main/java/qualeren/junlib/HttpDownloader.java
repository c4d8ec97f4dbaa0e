/*
 * Runs one download on a thread of its own. DownloadFileAsync wraps the target path in a File,
 * calls download, and catches any exception, so the completion listener fires exactly once, with
 * the file and either the failure or null. download opens the connection and rejects every status
 * but 200. It then copies the body to the file in 8 KB chunks and passes the running total to the
 * progress listener after each chunk. Both listeners are inherited fields read on the worker
 * thread, so every callback arrives off the caller's thread.
 */
package qualeren.junlib;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL into one file on its own thread. Progress reports the bytes so far and the
 * Content-Length (-1 when the server sends none); completion always names the target file.
 */
public class HttpDownloader extends HttpDownloaderImpl {

    public void DownloadFileAsync(final String url, final String fileName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(fileName);
                // Stays null on success; any exception thrown by download, checked or unchecked,
                // replaces it.
                Exception exception = null;
                try {
                    download(url, file);
                } catch (Exception e) {
                    exception = e;
                }
                if (fileCompletedListener != null) {
                    fileCompletedListener.onDownloadFileCompleted(new DownloadFileCompleted(file, exception));
                }
            }
        }).start();
    }

    private void download(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            // A 404, for example, throws here before the output stream exists, so the target file
            // is neither created nor truncated.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            long fileSize = connection.getContentLengthLong();
            // Try-with-resources closes both streams even when a read or write throws; the finally
            // below then disconnects after they are closed.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long downloadedSize = 0;
                int n;
                // read returns the number of bytes it put into the buffer and -1 only at end of
                // stream, so a partly filled last chunk is written with its true length.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    downloadedSize += n;
                    if (progressChangedListener != null) {
                        progressChangedListener.onDownloadProgressChanged(downloadedSize, fileSize);
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
