/*
 * Subscribes one listener to a fixed set of room message types and forwards each delivered message
 * to a bound view. bind resolves the room's message manager from the view model, keeps it for
 * later, and registers this object once per type. unbind removes the listener from that same
 * stored manager and clears the view, so bind has to come first. onMessage drops anything that
 * arrives after unbind because the view is then null.
 */
package app.live.message.presenter;

import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import app.live.room.LiveRoomViewModel;
import app.common.image.RoomMessageManagerKt;
import app.live.overlay.Listener;
import app.live.message.BaseMessage;
import message.type.MessageType;

/**
 * A listener for converting in room message as a view operation.
 */
public class RoomMessageListener implements OnMessageListener {
    public Listener view;
    public IMessageManager messageManager;

    public void bind(Listener view, LiveRoomViewModel viewModel) {
        // The manager is stored even when it is null, so unbind later works against exactly the
        // manager that bind registered with.
        IMessageManager manager = RoomMessageManagerKt.messageManagerOf(viewModel);
        messageManager = manager;
        bindMessage(view, manager);
    }

    private void bindMessage(Listener view, IMessageManager manager) {
        this.view = view;
        // With a null manager the view is still stored, but nothing is registered, so onMessage is
        // never called.
        if (manager != null) {
            manager.addMessageListener(MessageType.MEMBER.getIntType(), this);
            manager.addMessageListener(MessageType.REMIND.getIntType(), this);
            manager.addMessageListener(MessageType.COMMON_TOAST.getIntType(), this);
            manager.addMessageListener(MessageType.FOLLOW_GUIDE.getIntType(), this);
            manager.addMessageListener(MessageType.SHOW_LINKED_ROOM_MESSAGE.getIntType(), this);
            manager.addMessageListener(MessageType.SHOW_VS_CAMERA_MESSAGE.getIntType(), this);
            manager.addMessageListener(MessageType.GUIDE_MESSAGE.getIntType(), this);
            manager.addMessageListener(MessageType.COMMON_GUIDE.getIntType(), this);
            manager.addMessageListener(MessageType.CEREMONY_MESSAGE.getIntType(), this);
            manager.addMessageListener(MessageType.RECOMMEND_USER_MESSAGE.getIntType(), this);
            manager.addMessageListener(MessageType.ROOM_AUTH_MESSAGE.getIntType(), this);

            manager.addMessageListener(MessageType.ROOM.getIntType(), this);
            manager.addMessageListener(MessageType.USER_SEQ.getIntType(), this);

            manager.addMessageListener(MessageType.STREAM_CONTROL_MESSAGE.getIntType(), this);
            manager.addMessageListener(MessageType.PULL_STREAM_UPDATE.getIntType(), this);

            manager.addMessageListener(MessageType.ADMIN_RECORD_MESSAGE.getIntType(), this);
            manager.addMessageListener(MessageType.ADMIN_RECORD_HANDLE_RESULT_MESSAGE.getIntType(), this);

            manager.addMessageListener(MessageType.GAME_CP_USER_DOWNLOAD_MESSAGE.getIntType(), this);
        }
    }

    public void unbind() {

        if (messageManager != null) {
            // A single call with no type argument is used to undo all the per-type registrations
            // made in bindMessage.
            messageManager.removeMessageListener(this);
        }

        // Clearing the view makes any late delivery a no-op through the null check in onMessage.
        view = null;
    }

    @Override
    public void onMessage(IMessage message) {
        if (view != null) {
            // The cast requires every message delivered for the registered types to be a
            // BaseMessage. Any other IMessage would throw ClassCastException here.
            view.onNotify((BaseMessage) message);
        }
    }
}
