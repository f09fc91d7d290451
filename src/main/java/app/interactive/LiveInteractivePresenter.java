/*
 * Feeds interactive-activity data to its view from two sources: room messages of the
 * activity-interactive type and SEI payloads from the current player's event hub. attachView
 * registers the presenter as a message listener and, if the hub is known by then, observes SEI
 * updates with no lifecycle. detachView removes that observer, clears the disposables and drops
 * the hub. Each SEI string is parsed as JSON, and its "ts" value, divided by 1000, goes to
 * updateServerTime. Messages that are JsonExtraMessage go to showInteractiveMessage, and both
 * paths check for a null view first.
 */
package app.interactive;

import com.bytedance.android.livesdkapi.roomplayer.IRoomEventHub;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import app.interactive.store.InteractiveLogger;
import app.live.banner.LiveWidgetHost;
import app.live.message.JsonExtraMessage;
import app.live.message.InRoomBannerMessage;
import app.live.message.VsInteractiveMessage;
import app.live.message.presenter.BasePresenter2;
import app.logging.LogUtils;
import app.player.api.PlayerManager;
import app.ui.util.TimeFormatter;
import message.type.MessageType;

import io.reactivex.disposables.CompositeDisposable;

import androidx.lifecycle.Observer;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveInteractivePresenter extends BasePresenter2<LiveInteractivePresenter.InteractiveView> implements OnMessageListener {

    /**
     * Callbacks the presenter drives; this class calls only updateServerTime and
     * showInteractiveMessage.
     */
    public interface InteractiveView extends LiveWidgetHost {
        void sendEvent(String param1, long param2, float param3, JSONObject object);
        void updateServerTime(long param1);
        void showInteractiveMessage(JsonExtraMessage message);
        void handleConfig(VsInteractiveMessage message);
        void showCountdown(String param1);
        void showProgress(InRoomBannerMessage message);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set from the current player client during attachView and reset to null in detachView; while
     * null, SEI is neither observed nor readable.
     */
    public IRoomEventHub eventHub;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public LiveInteractivePresenter() {
        // A single observer instance is kept so the same reference passed to observeForever can
        // later be removed in detachView.
        seiObserver = this::onSeiUpdate;
    }

    // Receives SEI payloads and forwards their "ts" timestamp to the view
    public final Observer<String> seiObserver;

	@Override
	public void attachView(InteractiveView interactiveView) {
		if (PatchProxy.proxy(new Object[]{interactiveView}, this, changeQuickRedirect, false, 69392).isSupported) {
            return;
        }
        super.attachView(interactiveView);
        // The hub is taken from the current player client inside this callback; the SEI
        // registration below happens only if eventHub is set by the time that check runs.
        PlayerManager.applyCurrentClient(playerClient -> {
            if (PatchProxy.proxy(new Object[]{playerClient}, this, changeQuickRedirect, false, 69393).isSupported) {
                return;
            }
            eventHub = playerClient.getEventHub();
        });

        if (messageManager != null) {
            messageManager.addMessageListener(MessageType.ACTIVITY_INTERACTIVE_MESSAGE.getIntType(), this);
        }
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69397).isSupported) {
            return;
        }
        if (eventHub != null) {
            // observeForever is not tied to a lifecycle, so this observer stays registered until
            // detachView removes it.
            eventHub.getSeiUpdate().observeForever(this.seiObserver);
        }
    }

	public void onSeiUpdate(String string) {
		if (PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect, false, 69399).isSupported) {
            return;
        }
        if (view != null) {
            try {
                JSONObject jsonObject = new JSONObject(string);
                if (jsonObject.has("ts")) {
                    // Integer division on longs: a ts of 12345 gives 12. The now() fallback
                    // applies only when ts is present but cannot be read as a long.
                    view.updateServerTime(jsonObject.optLong("ts", TimeFormatter.now()) / 1000L);
                }
            } catch (JSONException e) {
                // Malformed SEI text is logged and otherwise ignored, leaving the view unchanged.
                LogUtils.errorThrowable("LiveInteractivePresenter", e);
            }
        }
	}

    @Override
	public void onMessage(IMessage iMessage) {
		if (PatchProxy.proxy(new Object[]{iMessage}, this, changeQuickRedirect, false, 69394).isSupported) {
            return;
        }
        if (view == null) {
            return;
        }
        // Other message types that reach this listener are ignored.
        if (iMessage instanceof JsonExtraMessage) {
            InteractiveLogger.logInfo("receive activity interactive message");
            view.showInteractiveMessage((JsonExtraMessage) iMessage);
        }
    }

    /** The latest SEI payload of the stream, or null before the hub is known or any SEI came. */
    public String getSeiData() {
        return eventHub != null ? eventHub.getSeiUpdate().getValue() : null;
    }

    @Override
    public void detachView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69396).isSupported) {
            return;
        }
        super.detachView();
        // clear disposes the current subscriptions but keeps the composite usable, so a later
        // attach can still add new ones.
        disposables.clear();
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69395).isSupported) {
            if (eventHub != null) {
                eventHub.getSeiUpdate().removeObserver(seiObserver);
            }
        }
        // Clearing the hub after the observer is removed makes getSeiData return null until the
        // next attach.
        eventHub = null;
    }
}
