/*
 * Turns a list of CardBase items into RecyclerView rows of three kinds, gift, text and audio,
 * chosen by each item's badge type (102, 103 or 104). A row view comes from AsyncLayoutManager's
 * pool when the pool has one and is inflated otherwise. It is then wrapped in a holder wired to
 * one of the adapter's listener fields. Binding passes each holder the weak RecyclerView reference
 * saved on attach, and the first bound message is reported once. Window attach and detach are
 * forwarded to the holder. Text-row actions reach the optional GiftActionListener through
 * actionListener.
 */
package app.interactivity.hiboard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.async.layout.AsyncLayoutManager;
import app.card.CardBase;
import app.gift.chat.view.AudioMessageHolder;
import app.gift.chat.view.GiftMessageHolder;
import app.gift.chat.view.MessageActionListener;
import app.gift.chat.view.MessageClickHandler;
import app.gift.chat.view.TextMessageHolder;
import app.gift.chat.view.ViewAttachListener;
import app.live.list.holder.BaseHolder;
import app.live.stats.RoomParamsReporter;
import app.monitor.ErrorReporter;
import app.util3.AdapterPatchHolder;
import chat.message.text.TextMessageRenderer;
import com.bytedance.android.live.interactivity.R;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GiftActionDispatcher extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Row data indexed by adapter position. getItemCount treats a null list as empty, but
     * getItemViewType and onBindViewHolder read it without that check.
     */
    public List<CardBase> items = new ArrayList<>();
    /**
     * Held weakly so that neither the adapter nor the holders it binds keep the RecyclerView
     * alive. It stays null until onAttachedToRecyclerView runs.
     */
    public WeakReference<RecyclerView> recyclerViewRef;
    public LayoutInflater inflater;
    /**
     * Cleared on the first bind, so the first-message event is reported at most once per adapter
     * instance.
     */
    public boolean firstMessagePending = true;
    /**
     * Read by audio holders through the supplier built in onCreateViewHolder, so a room assigned
     * after a holder is created is still seen.
     */
    public Room room;

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69166);
        if (proxy.isSupported) return ((Integer) proxy.result).intValue();
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 69164);
        if (proxy.isSupported) return ((Integer) proxy.result).intValue();
        // The badge type doubles as the view type, so it must be 102, 103 or 104, or
        // onCreateViewHolder throws.
        return items.get(position).getBadgeType();
    }

    public final void ensureLayoutParams(final View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 69167).isSupported) {
            return;
        }
        // A view without layout params gets full width and content height. A view that already has
        // params keeps them.
        if (itemView.getLayoutParams() == null) {
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);
        }
    }

    public final View inflateItemView(int layoutRes, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutRes, parent}, this, changeQuickRedirect, false, 69163);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // A pre-inflated view for this layout is taken when the pool has one. Otherwise the view
        // is inflated against parent without attaching, which builds its layout params from
        // parent. inflater has no default here, so it must be set before the pool first misses.
        View view = AsyncLayoutManager.INSTANCE.pollView(layoutRes, parent);
        if (view == null) {
            view = inflater.inflate(layoutRes, parent, false);
        }
        return view;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 69162).isSupported) {
            return;
        }
        super.onAttachedToRecyclerView(recyclerView);
        recyclerViewRef = new WeakReference<>(recyclerView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        BaseHolder MessageAreaHolder = (BaseHolder) holder;
        if (PatchProxy.proxy(new Object[]{MessageAreaHolder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 69169).isSupported) {
            return;
        }
        final CardBase item = items.get(position);

        // The reference is handed over before bind so the holder can use it while binding. It is
        // null if the adapter was never attached.
        MessageAreaHolder.recyclerViewRef = recyclerViewRef;
        MessageAreaHolder.bind(item, position, null);
        // The first bound row reports ON_FIRST_MSG_SHOW with its message id and the value of
        // getWsMethod for its type. This requires item.message to be non-null.
        if (firstMessagePending) {
            firstMessagePending = false;
            HashMap tracerParams = LiveUtils.createParams("event_name", "ON_FIRST_MSG_SHOW");
            tracerParams.put("msg_id", item.message.getMessageId());
            tracerParams.put("method", item.message.getMessageType().getWsMethod());
            RoomParamsReporter.getInstance().report("garvinia_msg", tracerParams);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Two PatchProxy checks run in order: first against AdapterPatchHolder's redirect, then
        // against the adapter's own. Either one can supply the holder, but only the first one also
        // skips the parent check below.
        PatchProxyResult hookResult = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this,
                AdapterPatchHolder.changeQuickRedirect, false, 135350);
        if (hookResult.isSupported) {
            return (RecyclerView.ViewHolder) hookResult.result;
        }
        RecyclerView.ViewHolder holder;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this,
                changeQuickRedirect, false, 69165);
        if (proxyResult.isSupported) {
            holder = (BaseHolder) proxyResult.result;
        } else {
            // For example, an item whose getBadgeType returns 103 gets the text layout and a
            // TextMessageHolder with a new TextMessageRenderer, and its actions go to
            // actionListener. Any type outside 102 to 104 throws IllegalArgumentException.
            switch (viewType) {
                case 102: {
                    View view = inflateItemView(R.layout.garvinia_item_hiboard_gift, parent);
                    ensureLayoutParams(view);
                    GiftMessageHolder giftHolder = new GiftMessageHolder(view);
                    giftHolder.clickHandler = emptyHolderListener;
                    holder = giftHolder;
                    break;
                }
                case 103: {
                    View view = inflateItemView(R.layout.garvinia_item_hiboard_text, parent);
                    ensureLayoutParams(view);
                    TextMessageHolder textHolder = new TextMessageHolder(view, new TextMessageRenderer());
                    textHolder.attachListener = actionListener;
                    holder = textHolder;
                    break;
                }
                case 104: {
                    View view = inflateItemView(R.layout.garvinia_item_hiboard_audio, parent);
                    ensureLayoutParams(view);
                    // The lambda reads the room field each time it is called rather than capturing
                    // its value now.
                    AudioMessageHolder audioHolder = new AudioMessageHolder(view, () -> room);
                    audioHolder.setListener(emptyMessageListener);
                    holder = audioHolder;
                    break;
                }
                default:
                    throw new IllegalArgumentException("unknown message view type");
            }
        }
        // Reports holders whose item view is already attached to a parent.
        try {
            // RecyclerView rejects a newly created holder whose itemView already has a parent.
            // This block only logs and reports that case, with the holder class, parent class and
            // view type, and the holder is returned either way. Any exception raised while logging
            // is printed and swallowed, so creation still completes.
            if (holder.itemView.getParent() != null) {
                String key = "findViewHolderCrash";
                String message = "onCreateViewHolder getParent() != null crash hook," + " holder " + holder.getClass().getName() + " parent " + parent.getClass().getName() + " viewType " + viewType;
                Logger.w(key, message);
                ErrorReporter.report(message);
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The holder is cast to BaseHolder and told directly when its row enters or leaves the
        // window; the detach below mirrors this.
        BaseHolder messageHolder = (BaseHolder) holder;
        if (PatchProxy.proxy(new Object[]{messageHolder}, this, changeQuickRedirect, false, 69170).isSupported) {
            return;
        }
        messageHolder.onAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        BaseHolder messageHolder = (BaseHolder) holder;
        if (PatchProxy.proxy(new Object[]{messageHolder}, this, changeQuickRedirect, false, 69168).isSupported) {
            return;
        }
        messageHolder.onDetachedFromWindow();
    }

    /**
     * Given to text holders. Each callback forwards to listener: attachView goes to onItemClick,
     * canAttach to onItemSwipe and detach to onItemHide. With no listener set, the boolean
     * callbacks return false and detach does nothing.
     */
    public final ViewAttachListener actionListener = new ViewAttachListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean attachView(CardBase<?> item, View itemView) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{item, itemView}, this, changeQuickRedirect, false, 69156);
            if (proxy.isSupported) return ((Boolean) proxy.result).booleanValue();
            return listener != null && listener.onItemClick(item, itemView);
        }

        @Override
        public boolean canAttach(CardBase<?> item) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 69154);
            if (proxy.isSupported) return ((Boolean) proxy.result).booleanValue();
            return listener != null && listener.onItemSwipe(item);
        }

        @Override
        public void detach(CardBase<?> item) {
            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 69155).isSupported) {
                return;
            }
            if (listener != null) {
                listener.onItemHide(item);
            }
        }
    };

    /**
     * Adds no members of its own, so gift holders get only what MessageClickHandler itself
     * provides.
     */
    public final MessageClickHandler emptyHolderListener = new MessageClickHandler() {
        public static ChangeQuickRedirect changeQuickRedirect;

    };

    /**
     * Likewise empty, so audio holders get only what MessageActionListener itself provides.
     */
    public final MessageActionListener emptyMessageListener = new MessageActionListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

    };

    /**
     * Optional and read on every actionListener call, so it can be set or replaced after holders
     * already exist.
     */
    public GiftActionListener listener;

    /**
     * Of these callbacks, this adapter calls only onItemClick, onItemSwipe and onItemHide, all
     * through actionListener.
     */
    public interface GiftActionListener {
        boolean onItemClick(CardBase item, View view);

        boolean onItemLongClick(CardBase item);

        boolean onItemDoubleClick(CardBase item);

        boolean onItemSwipe(CardBase item);

        void onItemShow(CardBase item);

        void onItemHide(CardBase item);

        void onItemExpose(CardBase item);

        void onItemRemove(CardBase item);
    }

    /**
     * Returns false from every boolean callback and ignores the rest. As the listener, it makes
     * attachView and canAttach return false, just as when no listener is set.
     */
    public static class DefaultListener implements GiftActionListener {
        @Override
        public boolean onItemClick(CardBase item, View view) {
            return false;
        }

        @Override
        public boolean onItemLongClick(CardBase item) {
            return false;
        }

        @Override
        public boolean onItemDoubleClick(CardBase item) {
            return false;
        }

        @Override
        public boolean onItemSwipe(CardBase item) {
            return false;
        }

        @Override public void onItemShow(CardBase item) { }
        @Override public void onItemHide(CardBase item) { }
        @Override public void onItemExpose(CardBase item) { }
        @Override
        public void onItemRemove(CardBase item) { }
    }
}
