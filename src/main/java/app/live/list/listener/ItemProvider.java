/*
 * Exposes a count, a list of cards and a setter taking a BaseMessage.
 */
package app.live.list.listener;

import app.card.CardBase;
import app.live.message.BaseMessage;

import java.util.List;

public interface ItemProvider {
    int getCount();

    List<CardBase> getItems();

    void setCallback(BaseMessage message2);
}
