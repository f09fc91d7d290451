/*
 * Message item built with id 0, null title and subtitle, and an empty suffix.
 */
package app.model.item;

/**
 * 系统提示消息项。
 */
public class SystemItem extends MessageItem {
    protected SystemItem() {
        super(0, null, null);
    }
}
