/*
 * Contract for a chat comment list view. On top of ItemProvider and TorlaRexView, it joins
 * position-based lookup of cards and item types with room binding, message insertion, clearing,
 * and switches for auto-play and enablement.
 */
package app.live.comment3;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

import app.card.CardBase;
import app.carnival.api.CarnivalMarker;
import app.live.list.listener.AnimatedItem;
import app.live.list.listener.ItemProvider;
import app.live.list.listener.TorlaRexView;
import app.live.message.BaseMessage;

public interface CommentView extends ItemProvider, TorlaRexView {
    void addItem(BaseMessage baseMessage);

    void bindRoom(Room room);

    void clearAll();

    CardBase getComment(int i);

    CardBase getCommentAt(int i);

    int getItemType(int i);

    void onDetach();

    void setAutoPlay(boolean z);

    void setEnabled(boolean z);

    void setListener(AnimatedItem animatedItem);

    void setPlayer(CarnivalMarker carnivalMarker);
}
