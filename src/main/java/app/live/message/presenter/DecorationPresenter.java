/*
 * Extends the timetable presenter so that mic-seat decoration changes reach the view. attachView
 * also subscribes to MODIFY_DECORATION messages. onMessage parses each one into a list of MicSeat
 * with the shared Gson from ActionHandlerHub and hands it to onDecorationsUpdated. getView narrows
 * the inherited view to DecorationView, so the attached view must implement that interface.
 */
package app.live.message.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import app.live.listeners.ActionHandlerHub;
import app.live.message.BaseMessage;
import app.live.message.ModifyDecorationMessage;
import app.live.model3.MicSeat;
import message.type.MessageType;

import java.util.List;

public class DecorationPresenter extends StickerTimetablePresenter implements OnMessageListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void attachView(TimetableView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 39359).isSupported) {
            return;
        }
        super.attachView(view);
        // Without a messageManager no decoration messages arrive, though the timetable behaviour
        // from the superclass still applies.
        if (this.messageManager != null) {
            this.messageManager.addMessageListener(MessageType.MODIFY_DECORATION.getIntType(), this);
        }
    }

    @Override
    public DecorationView getView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39360);
        if (result.isSupported) {
            return (DecorationView) result.result;
        }
        // The cast throws ClassCastException if the attached view is only a TimetableView.
        return (DecorationView)super.getView();
    }

    @Override
    public void onMessage(IMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 39361).isSupported) {
            return;
        }
        // Every message is cast to BaseMessage first, and only the MODIFY_DECORATION type is
        // handled; other types are ignored.
        if (((BaseMessage) message).getMessageType() == MessageType.MODIFY_DECORATION) {
            // Without a view the message is dropped before any parsing happens.
            if (getView() == null) {
                return;
            }
            ModifyDecorationMessage modifyDecorationMessage = (ModifyDecorationMessage) message;
            DecorationView view = getView();
            List<MicSeat> decorations = modifyDecorationMessage.getDecorations(ActionHandlerHub.getInstance().getGson());
            view.onDecorationsUpdated(decorations);
        }
    }

    public interface DecorationView extends TimetableView {
        void onDecorationsUpdated(List<MicSeat> decorations);
    }

}
