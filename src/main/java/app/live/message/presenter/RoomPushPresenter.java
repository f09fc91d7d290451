/*
 * Queues room push messages for the current room and hands them to the view one at a time, only
 * while the view reports it is not busy. attachView reads the room id and registers for ROOM_PUSH
 * messages. onMessage filters by type and room, enqueues the message, then tries a dispatch.
 * onDestroy drops the queue and unregisters.
 */
package app.live.message.presenter;

import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import app.live.banner.LiveWidgetHost;
import app.live.message.RoomPushMessage;
import message.type.MessageType;

import java.util.ArrayDeque;
import java.util.Queue;

public class RoomPushPresenter extends BasePresenter2<RoomPushPresenter.PushView> implements
    OnMessageListener {

    public Queue<RoomPushMessage> pendingMessages;
    public long liveId;


    @Override
    public void attachView(PushView view) {
        super.attachView(view);
        // If no room id is stored this defaults to 0, and only messages whose roomId is 0 will
        // then pass the filter in onMessage.
        liveId = dataCenter.get("data_room_id", 0L);
        if (messageManager != null) {
            messageManager.addMessageListener(MessageType.ROOM_PUSH.getIntType(), this);
        }
    }

    /**
     * Each call shows at most one message, so the view must call this again when it is free to
     * drain the rest.
     */
    public void dispatchNext() {
        // While the view is busy, the message stays queued rather than being dropped.
        if (view != null && !view.isBusy() && pendingMessages != null) {
            // The queue is only created by the first message, so a call before the first push
            // does nothing.
            RoomPushMessage message = pendingMessages.poll();
            if (message != null) {
                view.showPush(message);
            }
        }
    }

    @Override
    public void onMessage(IMessage message) {
        if(!(message instanceof RoomPushMessage)) {
            return;
        }
        RoomPushMessage msg = (RoomPushMessage) message;
        // For example, with liveId 42 a push for room 43 is ignored, as is one with no base
        // message.
        if(msg.getBaseMessage() == null || msg.getBaseMessage().roomId != liveId) {
            return;
        }
        if (pendingMessages == null) {
            pendingMessages = new ArrayDeque<>();
        }
        // ArrayDeque keeps arrival order, so pushes are shown first-in, first-out.
        pendingMessages.offer(msg);
        dispatchNext();
    }


    @Override
    public void onDestroy() {
        if(pendingMessages != null) {
            pendingMessages.clear();
        }
        if(messageManager != null) {
            messageManager.removeMessageListener(this);
        }
        super.onDestroy();
    }

    public interface PushView extends LiveWidgetHost {
        void showPush(RoomPushMessage pushMessage);
        boolean isBusy();
    }
}
