package app.monitor.sender;

import com.meituan.robust.ChangeQuickRedirect;

import app.logsender.BidPanel;

/**
 * The sender side of a MonitorSender's upload config: its monitor key (the app id) and the sender
 * whose backoff state decides how soon the next upload may go.
 */
public class SenderCallback implements BidPanel.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String monitorKey;
    public final MonitorSender sender;

    public SenderCallback(String monitorKey, MonitorSender sender) {
        this.monitorKey = monitorKey;
        this.sender = sender;
    }
}
