/*
 * Gift presenter that reads the room and an anchor flag from the DataCenter when constructed. On
 * attachView it stores the view and creates a PresenterHolder that points back at this presenter
 * as its messageListener. detachView refreshes the attached view if there is one, then clears both
 * the listener and the view, so after detaching the presenter references neither.
 */
package live.gift;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;

import app.live.runtime.mvp.EventSink;
import g.a.a.b.gift.presenter.GiftPresenterBase;
import g.a.a.b.gift.presenter.PresenterMarker;
import g.a.a.b.gift.presenter.PresenterView;

public class GiftPresenter extends GiftPresenterBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final boolean anchor;
    public DataCenter dataCenter;
    public PresenterMarker messageListener;
    public final Room room;

    public GiftPresenter(DataCenter dataCenter2) {
        this.dataCenter = dataCenter2;
        // Requires data_room in the DataCenter; a value of another type fails the cast.
        this.room = (Room) dataCenter2.get("data_room");
        // Requires data_is_anchor to be present, because unboxing a null Boolean throws
        // NullPointerException.
        this.anchor = ((Boolean) dataCenter2.get("data_is_anchor")).booleanValue();
    }

    @Override
    public void attachView(EventSink eventSink) {
        PresenterView view = (PresenterView)eventSink;
        // A supported patch result skips the whole attach, leaving the view and listener unset.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 61742).isSupported) {
            return;
        }
        this.attachedView = view;
        IMessageManager messageManager = (IMessageManager) this.dataCenter.get("data_message_manager");
        // Each attach creates a fresh holder, replacing any listener from an earlier attach.
        this.messageListener = new PresenterHolder(this);
    }

    @Override
    public void detachView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 61741).isSupported) {
            return;
        }
        PresenterView presenterView = (PresenterView) this.attachedView;
        // The null check makes a detach without a prior attach, or a second detach, do nothing to
        // the view.
        if (presenterView != null) {
            presenterView.refresh();
        }
        // The listener and view are cleared after the refresh, so the refresh still reaches the
        // view.
        this.messageListener = null;
        this.attachedView = null;
    }
}
