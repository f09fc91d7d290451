package app.monitor.sender;

import app.logsender.BidPanel;

/**
 * The upload settings of a MonitorSender: its addresses, the address that overrides them, the
 * retry count and the retry interval, each read when asked.
 */
public abstract class SenderConfig implements BidPanel.Settings, BidPanel.UploadSettings {
}
