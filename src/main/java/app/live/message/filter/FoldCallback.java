package app.live.message.filter;

import app.live.list.listener.ListenerSetter;
import app.live.message.BaseMessage;

/**
 * Fold-aware message filter produced by MessageStoreFactory.
 */
public interface FoldCallback {

    boolean isEnabled();

    void setSource(ListenerSetter setter);

    boolean isFolded();

    boolean acceptsMessage(BaseMessage message);

    void updateState(boolean isEnabled, boolean isFolded);
}
