/*
 * A message whose constructor fixes its type to SHORT_TOUCH_AREA_MESSAGE; it holds a widget config
 * and an int action type.
 */
package app.live.message;

import com.meituan.robust.ChangeQuickRedirect;

import app.live.base.model.WidgetConfig;
import message.type.MessageType;

public class InsertMessage extends BaseMessage {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WidgetConfig shortTouchArea;

    public int actionType;

    public InsertMessage() {
        this.type = MessageType.SHORT_TOUCH_AREA_MESSAGE;
    }
}
