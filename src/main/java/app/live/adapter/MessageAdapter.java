package app.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.interactivity.R;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import java.lang.ref.WeakReference;
import java.util.List;

import app.async.layout.AsyncLayoutManager;
import app.card.CardBase;
import app.live.list.holder.BaseHolder;
import app.live.list.holder.TextConfig;
import app.live.textmessage.viewholder.TextMessageViewHolder2;
import chat.text.link.RoomProvider;
import live.message.config.TextMessageConfig;

/**
 * The public screen's message list adapter. The text widget (MiniBCTextMessageWidget, through
 * TorlaRexBaseWidget.getTorlaRexModel) sets its inflater, its items (the presenter's live list),
 * the room, the text config and the style config; MessageListHelper empties it. Each card is shown
 * by a TextMessageViewHolder2 over the chat row layout that the widget preloads (v3 with async
 * pre-layout on, else v2), bound with the widget's text config. TorlaRexAdapter extends it for the
 * item types that the message view model registers.
 */
public class MessageAdapter extends RecyclerView.Adapter<BaseHolder> implements RoomProvider {
    public LayoutInflater inflater;
    public List<CardBase> items;
    public Room room;
    public TextConfig textConfig;
    public TextMessageConfig styleConfig;
    public WeakReference<RecyclerView> recyclerRef;

    public void setStyleConfig(TextMessageConfig styleConfig) {
        this.styleConfig = styleConfig;
    }

    /** The room of the list, for the holders' links. */
    @Override
    public Room get() {
        return room;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerRef = new WeakReference<>(recyclerView);
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = LiveSettingKeys.LIVE_ENABLE_ASYNC_PRE_LAYOUT.getValue()
                ? R.layout.garvinia_item_chat_room_message_v3 : R.layout.garvinia_item_chat_room_message_v2;
        // A view that was inflated ahead is used first.
        View view = AsyncLayoutManager.pollView(layoutId, parent);
        if (view == null) {
            LayoutInflater layoutInflater = inflater != null ? inflater : LayoutInflater.from(parent.getContext());
            view = layoutInflater.inflate(layoutId, parent, false);
        }
        return new TextMessageViewHolder2(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        holder.recyclerView = recyclerRef;
        layOut(items.get(position), holder.itemView);
        onBindViewHolder(holder, items.get(position), position);
    }

    /**
     * Lays the card's text out for its row when nothing laid it out ahead (AsyncLayoutManager lays
     * out nothing in this build): the row's holder draws only a laid-out text.
     */
    private void layOut(CardBase<?> item, View row) {
        if (item == null || item.textLayout != null && item.secondaryLayout != null) {
            return;
        }
        CharSequence text = item.getSpannableText();
        android.text.TextPaint paint = new android.text.TextPaint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setColor(android.graphics.Color.WHITE);
        paint.setTextSize(textConfig != null && textConfig.getTextSizeInPx() > 0 ? textConfig.getTextSizeInPx()
                : 14 * row.getResources().getDisplayMetrics().scaledDensity);
        RecyclerView list = recyclerRef != null ? recyclerRef.get() : null;
        View parent = list != null && list.getParent() instanceof View ? (View) list.getParent() : null;
        int width = parent != null && parent.getWidth() > 0 ? parent.getWidth() : row.getResources().getDisplayMetrics().widthPixels / 2;
        item.textLayout = android.text.StaticLayout.Builder.obtain(text != null ? text : "", 0, text != null ? text.length() : 0, paint, width).build();
        item.secondaryLayout = item.textLayout;
    }

    /** Binds one card; subclasses bind their own item types here. */
    public void onBindViewHolder(BaseHolder holder, CardBase<?> item, int position) {
        holder.bind(item, position, textConfig);
    }
}
