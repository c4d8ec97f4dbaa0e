/*
 * Holds the two callback types and the completion event that HttpDownloader fires. Each setter
 * replaces its field, so a later listener overwrites an earlier one, and null silences that event
 * because the firing code checks for null.
 */
package qualeren.junlib;

import java.io.File;

/**
 * The events of a download: progress as the bytes arrive, and completion with the target file and
 * the exception that stopped it, if any.
 */
public class HttpDownloaderImpl {

    public interface OnDownloadProgressChangedListener {
        void onDownloadProgressChanged(long downloadedSize, long fileSize);
    }

    public interface OnDownloadFileCompletedListener {
        void onDownloadFileCompleted(DownloadFileCompleted e);
    }

    public static class DownloadFileCompleted {
        public final File file;
        public final Exception exception;

        /**
         * Package-private, so only code in this package creates completion events.
         */
        DownloadFileCompleted(File file, Exception exception) {
            this.file = file;
            this.exception = exception;
        }
    }

    /**
     * Protected so the subclass reads them directly from its worker thread; nothing synchronizes a
     * listener set while a download runs.
     */
    protected OnDownloadProgressChangedListener progressChangedListener;
    protected OnDownloadFileCompletedListener fileCompletedListener;

    public void setOnDownloadProgressChangedListener(OnDownloadProgressChangedListener listener) {
        progressChangedListener = listener;
    }

    public void setOnDownloadFileCompletedListener(OnDownloadFileCompletedListener listener) {
        fileCompletedListener = listener;
    }
}
