/*
 * A field-less message whose constructor sets its type to GOODS_ORDER.
 */
package app.live.message;

import message.type.MessageType;

public class WidgetMessage extends BaseMessage {

    public WidgetMessage() {
        this.type = MessageType.GOODS_ORDER;
    }
}
