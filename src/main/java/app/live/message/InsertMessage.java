package app.live.message;

import com.meituan.robust.ChangeQuickRedirect;

import app.live.base.model.WidgetConfig;
import message.type.MessageType;

public class InsertMessage extends BaseMessage {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WidgetConfig shortTouchArea;

    public int actionType;

    /** 1 for a message that a JS bridge call inserted into the room (ShortTouchMethod); 0 for a pushed one. */
    public int ext;

    public InsertMessage() {
        this.type = MessageType.SHORT_TOUCH_AREA_MESSAGE;
    }
}
