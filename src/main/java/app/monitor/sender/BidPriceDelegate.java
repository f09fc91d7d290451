package app.monitor.sender;

import com.meituan.robust.ChangeQuickRedirect;

import app.logsender.BidPanel;

/**
 * A MonitorSender's upload config: the uploader (by its name in SenderRegistry) that posts the
 * entries, and the sender whose backoff, host and drop state the server's answers adjust.
 */
public class BidPriceDelegate extends BidPanel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String uploaderName;
    public final MonitorSender sender;

    public BidPriceDelegate(SenderConfig settings, SenderCallback callback, String uploaderName, MonitorSender sender) {
        super(settings, callback);
        this.uploaderName = uploaderName;
        this.sender = sender;
    }
}
