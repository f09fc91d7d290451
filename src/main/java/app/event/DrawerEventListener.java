package app.event;

/**
 * An API check finding: the name of the API that was flagged and the detail text shown for it
 * (read by ApiCheckDialogHelper.showApiCheck).
 */
public class DrawerEventListener {
    public String api;
    public String detail;
}
