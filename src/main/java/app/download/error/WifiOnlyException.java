/*
 * Error code 1013, the same as ReserveWifiException, so only the class and message tell the two
 * apart.
 */
package app.download.error;

/**
 * 仅wifi模式
 */
public class WifiOnlyException extends GenericDownloadException {

    public WifiOnlyException() {
        super(1013, ("download only wifi"));
    }

}
