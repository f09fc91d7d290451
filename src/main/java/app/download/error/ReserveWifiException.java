/*
 * Fixed code 1013 with a reserve-wifi message; WifiOnlyException uses the same code.
 */
package app.download.error;

public class ReserveWifiException extends GenericDownloadException {

    public ReserveWifiException() {
        super(1013, ("download reserve wifi"));
    }

}
