/*
 * DownloadException with an error code and message chosen by the caller; both Wi-Fi exceptions
 * extend it.
 */
package app.download.error;

/**
 * 通用下载异常类
 */
public class GenericDownloadException extends DownloadException {

    public GenericDownloadException(int errorCode, String message) {
        super(errorCode, message);
    }

}
