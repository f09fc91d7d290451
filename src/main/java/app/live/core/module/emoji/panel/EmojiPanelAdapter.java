/*
 * Lays out emojis as pages of rows by columns cells for a RecyclerView, with the last cell of each
 * page given to a delete button. setItems passes the raw list through paginate, which sizes the
 * result with getPageCount, inserts DeleteEmojiItem entries, reorders each page from row-major to
 * column-major order and fills unused cells with EmptyEmojiItem. During binding, DummyEmoji cells
 * are hidden and other cells are bound and given clickListener. Each cell is itemWidth / columns
 * wide and 62 dp high. Most methods first ask PatchProxy for a supported replacement result.
 */
package app.live.core.module.emoji.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.emoji.R;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.emoji.EmojiItem;
import emoji.click.EmojiClickListener;
import emoji.panel2.EmojiViewHolder;
import emoji.item.DeleteEmojiItem;
import emoji.item.EmptyEmojiItem;
import app.ui.util.DisplayUtils;
import app.monitor.ErrorReporter;
import app.util3.AdapterPatchHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EmojiPanelAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public EmojiClickListener clickListener;
    public int columns;
    public final Context context;
    /**
     * Set from totalWidth, so it holds the whole grid width; each cell is itemWidth / columns
     * wide.
     */
    public int itemWidth;
    public final LayoutInflater inflater;
    public final List<EmojiItem> items = new ArrayList();
    /**
     * Cells per page, rows * columns; the last of them is the delete cell.
     */
    public int pageSize;
    public int rows;
    /**
     * Passed to every DeleteEmojiItem that paginate creates.
     */
    public boolean showDeleteButton;

    public EmojiPanelAdapter(Context context, int rows, int columns, boolean landscape, int totalWidth, boolean showDeleteButton) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.rows = rows;
        this.columns = columns;
        this.pageSize = rows * columns;
        this.itemWidth = totalWidth;
        this.showDeleteButton = showDeleteButton;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12214);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12212);
        return patchProxyResult.isSupported ? ((Integer) patchProxyResult.result).intValue() : ((EmojiItem) this.items.get(position)).type.ordinal();
    }

    public void setItems(List<EmojiItem> rawItems) {
        if (!PatchProxy.proxy(new Object[]{rawItems}, this, changeQuickRedirect, false, 12210).isSupported) {
            // paginate inserts delete items into rawItems itself, so the caller's list grows as a
            // side effect; the returned list is then copied into items.
            List<EmojiItem> newItems = paginate(rawItems);
            this.items.clear();
            if (newItems != null) {
                this.items.addAll(newItems);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 12213).isSupported) {
            EmojiViewHolder emojiPanelViewHolder = (EmojiViewHolder) holder;
            EmojiItem emoji = (EmojiItem) this.items.get(position);
            if (emoji != null) {
                if (emoji.type == EmojiItem.EmojiType.DummyEmoji) {
                    emojiPanelViewHolder.itemView.setVisibility(4);
                } else {
                    emojiPanelViewHolder.bind(emoji);
                    // Without a clickListener, the holder keeps whatever listener it had before.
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
        // A supported AdapterPatchHolder result is returned as is and skips the parent diagnostic;
        // the adapter's own redirect is consulted only after that.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, AdapterPatchHolder.changeQuickRedirect, false, 135350);
        if (patchProxyResult.isSupported) {
            emojiPanelViewHolder = (RecyclerView.ViewHolder) patchProxyResult.result;
        } else {
            PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 12216);
            if (patchProxyResult2.isSupported) {
                emojiPanelViewHolder = (EmojiViewHolder) patchProxyResult2.result;
            } else {
                emojiPanelViewHolder = new EmojiViewHolder(this.inflater.inflate(R.layout.garvinia_item_panel_base_emoji, null));
                // The inflate call has no root, so the size is set here; for example, itemWidth
                // 1050 with 7 columns gives cells 150 px wide and 62 dp tall.
                emojiPanelViewHolder.itemView.setLayoutParams(new ViewGroup.LayoutParams(this.itemWidth / this.columns, (int) DisplayUtils.dpToPx(this.context, 62.0f)));
            }
            try {
                // A new itemView should have no parent yet; if it has one, the details are logged
                // and reported, and any exception here is swallowed so the holder is still
                // returned.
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

    private List<EmojiItem> paginate(List<EmojiItem> emojiItemList) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{emojiItemList}, this, changeQuickRedirect, false, 12211);
        if (patchProxyResult.isSupported) {
            return (List) patchProxyResult.result;
        }
        // The number of pages needed, each holding pageSize - 1 emojis plus the delete cell;
        // originEmojiListSize is the total cell count across those pages.
        int originItemSize = getPageCount(emojiItemList);
        int originEmojiListSize = this.pageSize * originItemSize;
        // Inserts a delete item at the last row-major index of each page, which is 20, 41 and 62
        // with pageSize 21. For 45 emojis, insertions at 20 and 41 grow the list to 47, and 62 is
        // skipped because it lies past the end; the final page's delete cell is set after
        // reordering.
        for (int i = 1; i <= originItemSize; i++) {
            int deletePosition = (this.pageSize * i) - 1;
            if (deletePosition < emojiItemList.size()) {
                emojiItemList.add(deletePosition, new DeleteEmojiItem(this.showDeleteButton));
            }
        }
        EmojiItem[] paginatedEmojiItemArray = new EmojiItem[originEmojiListSize];
        // Every cell starts as an EmptyEmojiItem, so a short last page has blank slots rather than
        // nulls.
        for (int index = 0; index < originEmojiListSize; index++) {
            paginatedEmojiItemArray[index] = new EmptyEmojiItem();
        }
        int originIndex = 0;
        for (EmojiItem nextEmojiItem : emojiItemList) {
            // moves the row-major position into the column-major slot of its page
            int destinationIndex = ((originIndex / this.pageSize) * this.pageSize) + ((((originIndex % this.pageSize) - (this.columns * ((originIndex % this.pageSize) / this.columns))) * this.rows) + ((originIndex % this.pageSize) / this.columns));
            originIndex++;
            if (destinationIndex < originEmojiListSize) {
                paginatedEmojiItemArray[destinationIndex] = nextEmojiItem;
            }
        }
        // The final page's last cell becomes a delete item even if no inserted delete reached it;
        // an empty input gives zero cells and skips this step.
        if (originEmojiListSize > 0) {
            paginatedEmojiItemArray[originEmojiListSize - 1] = new DeleteEmojiItem(this.showDeleteButton);
        }
        return Arrays.asList(paginatedEmojiItemArray);
    }

    private int getPageCount(List<EmojiItem> emojiItemList) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{emojiItemList}, this, changeQuickRedirect, false, 12215);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        // An empty list means zero pages, so paginate returns an empty list.
        if (Lists.isEmpty(emojiItemList)) {
            return 0;
        }
        // Ceiling division by pageSize - 1, because one cell per page is the delete button: 45
        // emojis with pageSize 21 give 45 / 20 = 2 with remainder 5, so 3 pages, while exactly 40
        // emojis give 2 pages.
        boolean residual = emojiItemList.size() % (this.pageSize - 1) > 0;
        if (residual) {
            return (emojiItemList.size() / (this.pageSize - 1)) + 1;
        }
        return emojiItemList.size() / (this.pageSize - 1);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it changes whenever items shift.
        return (long) position;
    }
}
