package app.shared.base.lib.business.comment.dialog;

import app.shared.base.lib.business.common.widget.BidPanel;

/**
 * The comment panel's listener types.
 */
public final class CastStateObserver {
    private CastStateObserver() {
    }

    /** The comment panel's status-panel listener. */
    public interface Callback extends BidPanel.Listener {
    }
}
