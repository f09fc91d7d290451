/*
 * Feeds a RecyclerView grid of emoji cells followed by an optional footer view that spans the full
 * row. The items list holds the cells, and a non-null footerView adds one more position at index
 * items.size(). Item count, view type, span size and binding all ask isFooterPosition to tell the
 * footer from emoji cells. Every method first hands its call to PatchProxy and returns that result
 * instead when it reports support.
 */
package app.live.core.module.emoji.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.emoji.R;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.emoji.EmojiItem;
import emoji.click.EmojiClickListener;
import emoji.panel2.EmojiViewHolder;
import app.ui.util.DisplayUtils;
import app.monitor.ErrorReporter;
import app.util3.AdapterPatchHolder;

import java.util.ArrayList;
import java.util.List;

public class EmojiFooterAdapter extends RecyclerView.Adapter {
    /**
     * Static redirect handle read by the PatchProxy.proxy calls below; when no replacement is
     * reported as supported, the plain logic runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public EmojiClickListener clickListener;
    /**
     * Together with totalWidth, sets each emoji cell's width as totalWidth / columns; for example,
     * 1080 px over 8 columns gives 135 px cells.
     */
    public int columns;
    public final Context context;
    /**
     * Optional; when non-null it occupies the one position after the last emoji item.
     */
    public View footerView;
    public final LayoutInflater inflater;
    /**
     * Final list refilled in place by setItems, so the same instance is kept for the adapter's
     * lifetime.
     */
    public final List<EmojiItem> items = new ArrayList();
    public int totalWidth;

    public EmojiFooterAdapter(Context context, int columns, int totalWidth) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.columns = columns;
        this.totalWidth = totalWidth;
    }

    /** Replaces all items; a null list leaves the grid empty (the footer stays). */
    public void setItems(List<EmojiItem> newItems) {
        this.items.clear();
        if (newItems != null) {
            this.items.addAll(newItems);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12224);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        // For example, 10 items with a footer give 11 positions, and without one give 10.
        return (this.footerView != null ? 1 : 0) + this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12220);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        if (isFooterPosition(position)) {
            // The footer type is -99, which cannot clash with the emoji types because those use
            // enum ordinals, and ordinals are never negative.
            return -99;
        }
        return ((EmojiItem) this.items.get(position)).type.ordinal();
    }

    public boolean isFooterPosition(int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12221);
        // The footer index is items.size(). This returns true there even when footerView is null,
        // but getItemCount then stops one short, so that position is never requested.
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : position == this.items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (!PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 12218).isSupported) {
            super.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // The span lookup is only installed for a GridLayoutManager; any other layout manager
            // lays out the footer like an ordinary item.
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public int getSpanSize(int position) {
                        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12217);
                        // The footer takes the whole span count so it sits alone on its own row;
                        // each emoji cell takes one span.
                        return patchProxyResult.isSupported ? ((Integer) patchProxyResult.result).intValue() : EmojiFooterAdapter.this.isFooterPosition(position) ? gridManager.getSpanCount() : 1;
                    }
                });
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer positions skip binding, so the footer view is shown exactly as the caller built
        // it.
        if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 12222).isSupported && !isFooterPosition(position)) {
            EmojiViewHolder emojiPanelViewHolder = (EmojiViewHolder) holder;
            EmojiItem emoji = (EmojiItem) this.items.get(position);
            if (emoji != null) {
                if (emoji.type == EmojiItem.EmojiType.DummyEmoji) {
                    // The value 4 is View.INVISIBLE, so a dummy cell keeps its slot in the grid
                    // but draws nothing.
                    emojiPanelViewHolder.itemView.setVisibility(4);
                } else {
                    emojiPanelViewHolder.bind(emoji);
                    // The listener is only assigned when one is set; otherwise the holder keeps
                    // whatever listener it already had.
                    if (this.clickListener != null) {
                        emojiPanelViewHolder.listener = this.clickListener;
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder emojiPanelViewHolder;
        // Two redirects are checked in turn, the shared one on AdapterPatchHolder first and then
        // this class's own.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, AdapterPatchHolder.changeQuickRedirect, false, 135350);
        if (patchProxyResult.isSupported) {
            emojiPanelViewHolder = (RecyclerView.ViewHolder) patchProxyResult.result;
        } else {
            PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 12225);
            if (patchProxyResult2.isSupported) {
                emojiPanelViewHolder = (EmojiViewHolder) patchProxyResult2.result;
            } else if (viewType == -99) {
                // The footer holder wraps footerView itself. The empty anonymous subclass is
                // needed because RecyclerView.ViewHolder is abstract.
                emojiPanelViewHolder = new RecyclerView.ViewHolder(this.footerView) {
                };
            } else {
                emojiPanelViewHolder = new EmojiViewHolder(this.inflater.inflate(R.layout.garvinia_item_panel_base_emoji, null));
                // The view is inflated with a null root, so explicit layout params set its size:
                // the column width, and a height of 62 dp converted to pixels.
                emojiPanelViewHolder.itemView.setLayoutParams(new ViewGroup.LayoutParams(this.totalWidth / this.columns, (int) DisplayUtils.dpToPx(this.context, 62.0f)));
            }
            try {
                // This check only logs and reports a view that already has a parent; it does not
                // detach that view, and the holder is returned either way.
                if (emojiPanelViewHolder.itemView.getParent() != null) {
                    StringBuffer sbLog = new StringBuffer();
                    sbLog.append("onCreateViewHolder getParent() != null crash hook,").append(" holder ").append(emojiPanelViewHolder.getClass().getName()).append(" parent ").append(parent.getClass().getName()).append(" viewType ").append(viewType);
                    Logger.w("findViewHolderCrash", sbLog.toString());
                    ErrorReporter.report(sbLog.toString());
                } else {
                    Logger.w("findViewHolderCrash", "itemView parent is null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return emojiPanelViewHolder;
    }
}
