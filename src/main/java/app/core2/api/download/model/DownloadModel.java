package app.core2.api.download.model;

/**
 * An ad download's model as the install steps read it: its link mode (copied into the context's
 * extras by LinkModeHandler) and whether the optimised install brought the app to the foreground.
 */
public class DownloadModel {
    public final long id;
    public int linkMode;
    public boolean switchedToForeground;

    public DownloadModel(long id) {
        this.id = id;
    }
}
