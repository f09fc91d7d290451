package app.live.message.presenter;

import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.Widget;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;

import androidx.lifecycle.LifecycleOwner;

import app.common.util.rx.AutoDisposeHelper;
import app.live.banner.LiveWidgetHost;
import app.live.room.LiveRoomViewModel;

/**
 * Base of the room's presenters: a widget (the view) attaches itself, and the presenter then has
 * the view, the room's data center and its message manager until the view detaches.
 */
public abstract class BasePresenter2<V> {
    /** The view side that a presenter's widget implements. */
    public interface IView {
    }

    public V view;
    public DataCenter dataCenter;
    public IMessageManager messageManager;

    /**
     * Keeps the view; a widget also hands over its data center, from which the room's message
     * manager is taken (else the current room's).
     */
    public void attachView(V view) {
        this.view = view;
        if (view instanceof Widget) {
            dataCenter = ((Widget) view).dataCenter;
        }
        if (dataCenter != null) {
            messageManager = dataCenter.get("data_message_manager", (IMessageManager) null);
        }
        if (messageManager == null) {
            LiveRoomViewModel model = LiveRoomViewModel.getOrCreate();
            if (model != null) {
                messageManager = model.getMessageManager().getValue();
            }
        }
    }

    /** Lets the view go; the subclass removes its message listeners before. */
    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }

    /**
     * Ends a stream together with the view's lifecycle: {@code stream.as(getScopeProvider())}. A
     * view that is no LifecycleOwner (or no view yet) binds nothing.
     */
    public <T> AutoDisposeHelper.LifecycleConverter<T> getScopeProvider() {
        return AutoDisposeHelper.bind(view instanceof LifecycleOwner ? (LifecycleOwner) view : null);
    }

    /** Hands a failed request or stream to the view, which shows it; without a view it is dropped. */
    public void handleError(Throwable error) {
        if (view instanceof LiveWidgetHost) {
            ((LiveWidgetHost) view).showError(error);
        }
    }

    /** Called when the presenter's owner goes away; the view is let go as in detachView. */
    public void onDestroy() {
        detachView();
    }
}
