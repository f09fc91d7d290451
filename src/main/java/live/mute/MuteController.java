/*
 * Sends silence and unsilence requests for users through BanTalkApi and reports each result to a
 * listener. Each call fetches the API from NetworkManager, applies RxTransformers.applySchedulers
 * and subscribes, keeping the subscription in one CompositeDisposable. Named users report to
 * listener and anonymous users to anonymousListener. Both fields are read only when a result
 * arrives, so a listener set or cleared after the call still takes effect. detach drops the named
 * listener and disposes every pending request.
 */
package live.mute;

import app.network.api.NetworkManager;
import com.bytedance.android.livesdk.chatroom.api.BanTalkApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import live.util2.LiveUtils;
import app.common.util.rx.RxTransformers;

import io.reactivex.disposables.CompositeDisposable;

public class MuteController {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null, in which case the results of setSilenced are dropped.
     */
    public MuteListener listener;
    /**
     * Holds every pending request so detach can cancel them together; clear leaves it usable for
     * later calls.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Not cleared by detach, unlike listener.
     */
    public AnonymousMuteListener anonymousListener;

    /**
     * True calls silence and false calls unsilence; both branches report the flag that was passed,
     * so a listener can tell which request finished.
     */
    public void setSilenced(boolean silenced, long roomId, long userId, String source) {
        if (PatchProxy.proxy(new Object[]{new Byte(silenced ? (byte) 1 : (byte) 0), new Long(roomId), new Long(userId), source}, this, changeQuickRedirect, false, 35135).isSupported) {
            return;
        }
        BanTalkApi api = (BanTalkApi) NetworkManager.getInstance().getService(BanTalkApi.class);
        if (silenced) {
            disposables.add(api.silence(roomId, userId, source)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(o -> {
                        if (PatchProxy.proxy(new Object[]{new Byte(silenced ? (byte) 1 : (byte) 0), o}, this, changeQuickRedirect, false, 35138).isSupported) {
                            return;
                        }
                        // Read into a local so the null check and the call use the same value.
                        MuteListener listener = this.listener;
                        if (listener != null) listener.onSilenceChanged(silenced);
                    }, throwable -> {
                        if (PatchProxy.proxy(new Object[]{new Byte(silenced ? (byte) 1 : (byte) 0), throwable}, this, changeQuickRedirect, false, 35139).isSupported) {
                            return;
                        }
                        MuteListener listener = this.listener;
                        if (listener != null) listener.onSilenceFailed(silenced, (Exception) throwable);
                    }));
        } else {
            // Same callbacks as the silence branch, with silenced false.
            disposables.add(api.unsilence(roomId, userId, source)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(o -> {
                        if (PatchProxy.proxy(new Object[]{new Byte(silenced ? (byte) 1 : (byte) 0), o}, this, changeQuickRedirect, false, 35137).isSupported) {
                            return;
                        }
                        MuteListener listener = this.listener;
                        if (listener != null) listener.onSilenceChanged(silenced);
                    }, throwable -> {
                        if (PatchProxy.proxy(new Object[]{new Byte(silenced ? (byte) 1 : (byte) 0), throwable}, this, changeQuickRedirect, false, 35142).isSupported) {
                            return;
                        }
                        MuteListener listener = this.listener;
                        if (listener != null) listener.onSilenceFailed(silenced, (Exception) throwable);
                    }));
        }
    }

    /**
     * Call when the owner goes away; afterwards setSilenced results go nowhere until listener is
     * set again.
     */
    public void detach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35143).isSupported) {
            return;
        }
        listener = null;
        disposables.clear();
    }

    /**
     * Unlike setSilenced, one endpoint takes the flag, and no room id or source is sent.
     */
    public void setAnonymousUserSilenced(boolean isSilenced, long userId) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSilenced ? (byte) 1 : (byte) 0), new Long(userId)}, this, changeQuickRedirect, false, 35136).isSupported) {
            return;
        }
        BanTalkApi api = (BanTalkApi) NetworkManager.getInstance().getService(BanTalkApi.class);
        disposables.add(api.silenceAnonymousUser(userId, isSilenced)
                .compose(RxTransformers.applySchedulers())
                .subscribe(o -> {
                    if (PatchProxy.proxy(new Object[]{new Byte(isSilenced ? (byte) 1 : (byte) 0), o}, this, changeQuickRedirect, false, 35141).isSupported) {
                        return;
                    }
                    // A null listener here drops the result quietly.
                    AnonymousMuteListener anonymousListener = this.anonymousListener;
                    if (anonymousListener != null) {
                        anonymousListener.onAnonymousSilenceChanged(isSilenced);
                    }
                }, throwable -> {
                    if (PatchProxy.proxy(new Object[]{new Byte(isSilenced ? (byte) 1 : (byte) 0), throwable}, this, changeQuickRedirect, false, 35140).isSupported) {
                        return;
                    }
                    AnonymousMuteListener anonymousListener = this.anonymousListener;
                    if (anonymousListener != null) {
                        anonymousListener.onAnonymousSilenceFailed(isSilenced, (Exception) throwable);
                    }
                }));
    }
}
