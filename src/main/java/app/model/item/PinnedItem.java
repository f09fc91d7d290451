/*
 * Message item that always reports pinned. It is built with id 0, null title and subtitle and an
 * empty suffix, and adds pinnedAt and animIcon.
 */
package app.model.item;

/**
 * 置顶消息项。
 */
public class PinnedItem extends MessageItem {
    public long pinnedAt;
    public String animIcon;

    protected PinnedItem() {
        super(0, null, null);
    }

    @Override
    public boolean isPinned() {
        return true;
    }

    public String getAnimIcon() {
        return animIcon;
    }
}
