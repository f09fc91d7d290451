/*
 * Shows recommend-user messages on a random delay and passes platform messages straight to the
 * view. attachView subscribes this presenter to recommend-user messages from the message manager
 * and registers it as a callback on the shared ChildWidgetHost. onMessage stores the latest
 * message in mRecommendUserMessage and posts a delayed main-looper message. When that message
 * fires, handleMsg adds the stored message to ChildWidgetHost. handleMsg reads the field when the
 * delay expires, so it adds whichever message was stored last. onPlatformMessage sends ceremony
 * and recommend-user messages directly to the view without any delay.
 */
package app.live.recommend;

import android.os.Looper;
import android.os.Message;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.WeakHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import app.live.datacenter.util.ChildWidgetHost;
import app.live.message.CeremonyMessage;
import app.live.message.RecommendUserMessage;
import app.live.message.presenter.BasePresenter2;
import app.live.message.BaseMessage;
import live.util2.LiveUtils;
import message.type.MessageType;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class RecommendDialogPresenter extends BasePresenter2<RecommendDialogView> implements OnMessageListener, ChildWidgetHost.ChildWidgetListener, WeakHandler.IHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used only as the what code of the delayed handler message, not as a duration; handleMsg
     * ignores every other code.
     */
    private static final int INFO_MAX_TIME = 1000;

    /**
     * Bound to the main looper, so handleMsg always runs on the UI thread whichever thread posted
     * the delayed message.
     */
    public final WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);

    /**
     * Written by onMessage and read later by handleMsg, so it holds the message between the random
     * delay being scheduled and it firing.
     */
    public RecommendUserMessage mRecommendUserMessage;

    @Override
    public void attachView(RecommendDialogView recommendDialogView) {
        // When a hot-fix patch handles this method, the patched code replaces the whole body,
        // including the listener registration below.
        if (PatchProxy.proxy(new Object[]{recommendDialogView}, this, changeQuickRedirect, false, 40160).isSupported) {
            return;
        }
        super.attachView(recommendDialogView);
        IMessageManager manager = messageManager;
        if (manager != null) {
            // Subscribes only to the recommend-user type, so onMessage sees no other message kinds
            // from this manager.
            manager.addMessageListener(MessageType.RECOMMEND_USER_MESSAGE.getIntType(), this);
        }
        // The shared host may not exist yet; registration is skipped in that case.
        if (ChildWidgetHost.INSTANCE != null) {
            ChildWidgetHost.INSTANCE.addMessageCallback(this);
        }
    }

    @Override
    public void onPlatformMessage(BaseMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 40159).isSupported) {
            return;
        }
        // The view is null until attachView runs, so messages that arrive earlier are dropped
        // rather than queued.
        if (view != null && message != null) {
            if (message instanceof CeremonyMessage) {
                Logger.i("RecommendDialogPresenter", LiveUtils.newBuilder("CeremonyMessage:->onPlatformMessage: ").append(((CeremonyMessage) message).toString()).toString());

                view.showCeremonyMessage((CeremonyMessage) message);
            }
            if (message instanceof RecommendUserMessage) {
                Logger.i("RecommendDialogPresenter", LiveUtils.newBuilder("RecommendUserMessage:->onPlatformMessage: ").append(((RecommendUserMessage) message).toString()).toString());

                view.showRecommendUser((RecommendUserMessage) message);
            }
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 40162).isSupported) {
            return;
        }
        if (INFO_MAX_TIME == msg.what) {
            Logger.i("RecommendDialogPresenter", LiveUtils.newBuilder("CeremonyMessage->handleMsg: ").append(mRecommendUserMessage.toString()).toString());

            ChildWidgetHost.INSTANCE.add(mRecommendUserMessage);
        }
    }

    @Override
    public void onMessage(IMessage iMessage) {
        if (PatchProxy.proxy(new Object[]{iMessage}, this, changeQuickRedirect, false, 40161).isSupported) {
            return;
        }
        if (view != null && iMessage instanceof RecommendUserMessage) {
            mRecommendUserMessage = (RecommendUserMessage) iMessage;
            // The delay limit is a count of seconds and is truncated to int, for example 30 gives
            // a random delay of 0 to 29 seconds.
            int maxPushDelayTime = (int) mRecommendUserMessage.maxPushDelayTime;
            // Random.nextInt needs a positive bound, fall back to 20 seconds
            if (maxPushDelayTime <= 0) maxPushDelayTime = 20;

            // nextInt(n) returns 0 to n-1, so with the fallback of 20 the delay is between 0 and
            // 19 seconds, and it can be zero.
            int rand = new Random().nextInt(maxPushDelayTime);
            // Converts the chosen seconds to milliseconds, for example rand 7 posts the message
            // 7000 ms later.
            handler.sendEmptyMessageDelayed(INFO_MAX_TIME, TimeUnit.SECONDS.toMillis(rand));
        }
    }
}
