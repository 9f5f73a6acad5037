/*
 * Checked exception that carries a message and, optionally, the underlying cause; it adds no
 * state.
 */
package lib.download.core;

/**
 * Why a download failed.
 */
public class DownloadException extends Exception {
    public DownloadException(String message) {
        super(message);
    }

    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
