package g.a.a.b.a.r.callback;

import android.view.View;

import app.accessibility.widget.CommonDialogFragment;
import app.sytato.bid.BidViewModel;
import app.live.interact.dialog.LinkDialog;

import com.bytedance.android.live.core.tetris.widgets.LiveWidget;
import com.bytedance.ies.sdk.widgets.Widget;

/**
 * Link session operations, reached through LinkServiceLocator, which may return null.
 */
public interface LinkInternalService {

    Widget getWidget(int index);

    boolean isWidgetShown(int pos);

    BidViewModel getPkDialogController();

    void showToast(String msg);

    void setMicStatus(int status);

    LinkDialog getPkPanel();

    void setPageIndex(int position);

    /**
     * The link's mode flags (PkLinkController ignores a rendered surface while flag 64 is set): the
     * flags the shared cross-room holder keeps for the current link (its linkMode).
     */
    default int getLinkState() {
        return live.base.robust.link.LinkCrossRoomDataHolder.getInstance().linkMode;
    }

    void resetPk();

    void handleInteractClick();

    CommonDialogFragment getMicState();

    boolean isPkMode();

    void setLinkState(int state);

    /** Adds the status bits to the link state (4: a multi-anchor link is shown). */
    default void updateLinkStatus(int status) {
        setLinkState(getLinkState() | status);
    }

    /** Clears the status bits from the link state (64: the multi-anchor link). */
    default void resetLinkStatus(int status) {
        setLinkState(getLinkState() & ~status);
    }

    boolean isPkRunning();

    int getMicCount();

    /**
     * Reports whether the given room id belongs to the mic room host.
     */
    boolean isMicRoomHost(long roomId);

    void hideLinkPanel();

    CommonDialogFragment getPkState();

    void addWidget(Widget widget);

    void dismissDialog();

    View getContainerView();

    boolean isLinked();

    boolean isHost();

    boolean isMicEnabled();

    LiveWidget getLiveWidget(int index);

    boolean isLinkEnabled();
}
