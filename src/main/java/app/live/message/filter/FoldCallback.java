/*
 * Declares a message filter whose fold hooks default to static helpers in MessageStoreFactory, so
 * an implementation has to supply only shouldFilter.
 */
package app.live.message.filter;

import app.live.list.listener.ListenerSetter;
import app.live.message.BaseMessage;

public interface FoldCallback {

    default boolean canFold() {
        return MessageStoreFactory.canFold(this);
    }

    default void setUiState(ListenerSetter setter) {
        MessageStoreFactory.bindFold(this, setter);
    }

    default boolean shouldAnimate() {
        return MessageStoreFactory.isFolded(this);
    }

    boolean shouldFilter(BaseMessage message);

    default void onFoldUpdate(boolean needAnim, boolean isFoldMsg) {
        MessageStoreFactory.applyFold(this, needAnim, isFoldMsg);
    }
}
