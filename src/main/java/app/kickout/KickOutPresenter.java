/*
 * Loads pages of kicked-out or talk-banned users for a live room and performs kick and un-kick
 * actions, reporting results to a KickOutView. Each request runs through
 * RxTransformers.applySchedulers. Its success and error paths both post a Message to a
 * WeakHandler, whose handleMsg makes the view calls. The message code carries the operation, and
 * msg.obj carries the response or the Exception. The hasMore flag, updated from each loaded page,
 * decides whether further list loads happen.
 */
package app.kickout;

import android.os.Message;
import android.text.TextUtils;

import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.kickout.api.BannedApiV2;
import com.bytedance.common.utility.collection.WeakHandler;

import app.kickout.response.KickedOutPage;
import app.kickout.response.KickedOutResponse;
import app.common.util.rx.RxTransformers;
import app.live.listeners.HostService;

import live.util2.LiveUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class KickOutPresenter implements WeakHandler.IHandler {
    public KickOutView view;
    public WeakHandler handler = new WeakHandler(this);

    /**
     * These are distinct what codes; for kick and un-kick, a null obj means success.
     */
    static final int MSG_KICK_OUT = 1;
    static final int MSG_UN_KICK_OUT = 2;
    static final int LOAD_FINISHED = 3;

    /**
     * Starts true, is replaced by each page's hasMore, and is read only at the start of
     * loadKickOutList.
     */
    public boolean hasMore = true;

    /**
     * count is the page size and offset the start index, both sent unchanged, so callers advance
     * offset themselves. Once a page has reported hasMore false, later calls return at once
     * without calling onLoadStart.
     */
    public void loadKickOutList(long roomId, String listType, int count, int offset) {
        if (!hasMore) {
            return;
        }
        if (view != null) {
            view.onLoadStart();
        }
        Observable observable;
        // Only the exact string "activity_kick_out" selects the kicked-out list; any other value,
        // null included, selects the talk-banned list. Both requests send the current user's
        // secUid.
        if (TextUtils.equals("activity_kick_out", listType)) {
            observable = ((BannedApiV2) LiveUtils.createApi(BannedApiV2.class))
                    .getKickedOutList(roomId, count, offset,
                            ((HostService) GarviNiaSDKContext.getHostService()).user().getCurrentUser().getSecUid());
        } else {
            observable = ((BannedApiV2) LiveUtils.createApi(BannedApiV2.class))
                    .getBannedTalkList(roomId, count, offset, ((HostService) GarviNiaSDKContext.getHostService()).user().getCurrentUser().getSecUid());
        }
        observable.compose(RxTransformers.applySchedulers())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        KickedOutResponse response = (KickedOutResponse) o;
                        if (handler != null) {
                            final Message msg = handler.obtainMessage(LOAD_FINISHED);
                            msg.obj = response;
                            handler.sendMessage(msg);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        // Only Exception instances are forwarded. Success and failure share the
                        // LOAD_FINISHED code, so handleMsg tells them apart by the type of obj.
                        if (o instanceof Exception) {
                            if (handler != null) {
                                final Message msg = handler.obtainMessage(LOAD_FINISHED);
                                msg.obj = o;
                                handler.sendMessage(msg);
                            }
                        }
                    }
                });
    }

    /**
     * what is final so both anonymous consumers can capture it; success posts it with no obj, and
     * failure posts it with the Exception.
     */
    public void setKickOut(boolean isKickOut, long roomId, long userId,String secUid) {
        Observable observable;
        final int what;
        if (isKickOut) {
            observable = ((BannedApiV2) LiveUtils.createApi(BannedApiV2.class)).kickOut(roomId, userId,secUid);
            what = MSG_KICK_OUT;
        } else {
            observable = ((BannedApiV2) LiveUtils.createApi(BannedApiV2.class)).unKickOut(roomId, userId,secUid);
            what = MSG_UN_KICK_OUT;
        }
        observable.compose(RxTransformers.applySchedulers())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        if (handler != null) {
                            final Message msg = handler.obtainMessage(what);
                            handler.sendMessage(msg);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        if (o instanceof Exception) {
                            if (handler != null) {
                                final Message msg = handler.obtainMessage(what);
                                msg.obj = o;
                                handler.sendMessage(msg);
                            }
                        }
                    }
                });
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case MSG_KICK_OUT:
                if (msg.obj instanceof Exception) {
                    view.onActionError(true, (Exception) msg.obj);
                } else {
                    view.onActionSuccess(true);
                }
                break;
            case MSG_UN_KICK_OUT:
                if (msg.obj instanceof Exception) {
                    view.onActionError(false, (Exception) msg.obj);
                } else {
                    view.onActionSuccess(false);
                }
                break;
            // onLoadFinished always comes before onListLoaded. onListLoaded gets either the
            // response or the error, never both, and a LOAD_FINISHED with a null obj only ends
            // loading.
            case LOAD_FINISHED:
                if (view != null) {
                    view.onLoadFinished();
                }
                if (msg.obj instanceof Exception) {
                    if (view != null) {
                        view.onListLoaded(null, (Exception) msg.obj);
                    }
                } else if (msg.obj != null) {
                    KickedOutResponse response = (KickedOutResponse) msg.obj;
                    if (view != null) {
                        view.onListLoaded(response, null);
                    }
                    // This is set after the view has seen the page, from the response's extra cast
                    // to KickedOutPage, and it governs the next loadKickOutList call.
                    hasMore = ((KickedOutPage) response.extra).hasMore;
                }
                break;
        }
    }
}
