/*
 * Read-only message item that keeps its NotifyEffectMessage source. The base constructor stores
 * the timestamp argument as id, userInfo as title and content as subtitle.
 */
package app.model.item;

import app.live.message.NotifyEffectMessage;

/**
 * 内容类消息项。
 */
public class ContentItem extends MessageItem {
    public boolean ready = false;
    public final NotifyEffectMessage source;

    public ContentItem(NotifyEffectMessage source, long timestamp, String userInfo, String content) {
        super(timestamp, userInfo, content);
        this.ready = false;
        this.source = source;
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }
}
