/*
 * Horizontally paged emoji grid with a dot pager. configure works out the grid shape from isLarge,
 * then builds the adapter, a horizontal SSGridLayoutManager, a VsSnapHelper and a
 * VsScrollListener, and loads EmojiSpanner's emoji list. The snap helper writes snapPosition, and
 * both helpers call scrollToPage, which turns that position into a page and moves the dot.
 * setItems sets pageCount, which scrollToPage needs for its range check. Clicks flow from the
 * adapter through onEmojiClick to the EmojiCallback, with the delete cell going to onDeleteClick.
 */
package app.emoji.panel2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.emoji.R;
import com.bytedance.android.livesdk.chatroom.ui.RtlViewPagerShower;
import com.bytedance.android.livesdk.chatroom.ui.SSGridLayoutManager;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import emoji.click.EmojiClickListener;
import app.live.core.module.emoji.panel.EmojiPanelAdapter;
import app.emoji.span.EmojiSpanner;
import emoji.span.listener.EmojiCallback;
import live.emoji.EmojiItem;

/**
 * 横向分页显示的表情面板
 */
public class VsEmojiPanel extends BaseEmojiPanel implements EmojiClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RecyclerView recyclerView;

    public int currentPage;
    public int pageCount;
    public boolean isLarge;

    //根据类型适配
    public int columns;
    public int rowsPerColumn;
    public int itemsPerPage;
    public int cellSize;

    //临时的辅助变量
    public int snapPosition;

    //表情适配器
    public EmojiPanelAdapter adapter;
    //翻页提示器
    public RtlViewPagerShower pagerShower;

    //监听器
    public EmojiCallback emojiSelectListener;

    public VsEmojiPanel(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getLayoutResource(), this);
    }

    /**
     * Static entry used by VsSnapHelper and VsScrollListener; its own redirect is checked before
     * it delegates to the instance method.
     */
    public static void scrollToPage(VsEmojiPanel panel, int position) {
        if (PatchProxy.proxy(new Object[]{panel, Integer.valueOf(position)}, null, changeQuickRedirect, true, 12322).isSupported) {
            return;
        }
        panel.scrollToPageImpl(position);
    }

    private void scrollToPageImpl(int position) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 12320).isSupported) {
            return;
        }
        // Example: small panels hold 24 per page, so position 30 gives page 1. Integer division
        // truncates toward zero, so position -1 gives page 0.
        int page = position / itemsPerPage;
        // 页码越界时忽略
        if (page < 0 || page >= pageCount) {
            return;
        }
        // currentPage is also what setupDots receives when items are loaded.
        currentPage = page;
        pagerShower.selectDot(page);
    }

    private int getLayoutResource() {
        return R.layout.garvinia_vs_view_emoji_select_panel_v1;
    }

    @Override
    public void configure(boolean isLarge, int cellSize) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isLarge ? (byte) 1 : (byte) 0), Integer.valueOf(cellSize)}, this, changeQuickRedirect, false, 12321).isSupported) {
            return;
        }
        this.isLarge = isLarge;
        // Span count of the horizontal grid: 3 for large emoji and 2 for small. rowsPerColumn then
        // gives 6 or 12 cells per span on a page.
        this.columns = isLarge ? 3 : 2;
        this.rowsPerColumn = this.isLarge ? 6 : 12;
        // itemsPerPage is 3 × 6 = 18 for large and 2 × 12 = 24 for small. It has to be set before
        // any scroll, because scrollToPageImpl divides by it.
        this.itemsPerPage = this.columns * this.rowsPerColumn;
        this.cellSize = cellSize;
        // handleFindView runs first because loadAndSetItems uses the adapter and pager it creates.
        handleFindView();
        loadAndSetItems();
    }

    private void handleFindView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12318).isSupported) {
            return;
        }
        recyclerView = (RecyclerView) findViewById(R.id.list);
        pagerShower = (RtlViewPagerShower) findViewById(R.id.pager_bottom_shower);
        // The adapter gets the same columns, rowsPerColumn, isLarge and cellSize that configure
        // just stored.
        adapter = new EmojiPanelAdapter(getContext(), columns, rowsPerColumn, isLarge, cellSize, true);
        adapter.clickListener = this;
        recyclerView.setAdapter(adapter);
        //设置recyclerview
        final SSGridLayoutManager manager = new SSGridLayoutManager(getContext(), columns, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(36);
        // Snap and scroll handling is attached only after the adapter and layout manager are in
        // place.
        handleSnapAndScroll();
        //设置分页器
        pagerShower.setMargin((int) getContext().getResources().getDimension(R.dimen.garvinia_pager_shower_margin));
        Drawable normalDot = getContext().getResources().getDrawable(R.drawable.garvinia_emoji_panel_dot_normal);
        Drawable selectedDot = getContext().getResources().getDrawable(R.drawable.garvinia_emoji_panel_dot_selected);
        pagerShower.normalDot = normalDot;
        // Both dot drawables are assigned before loadAndSetItems calls setupDots.
        pagerShower.selectedDot = selectedDot;
    }

    /**
     * 处理分页吸附和滚动监听
     */
    private void handleSnapAndScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12319).isSupported) {
            return;
        }
        final VsSnapHelper helper = new VsSnapHelper(this);
        // The snap helper gets the same span count and per-span count as the adapter, then
        // attaches to this list.
        helper.setSpanCount(columns).setItemsPerSpan(rowsPerColumn);
        helper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new VsScrollListener(VsEmojiPanel.this));
    }

    private void loadAndSetItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12323).isSupported) {
            return;
        }
        List<EmojiItem> emojis = EmojiSpanner.getInstance().getEmojiList();
        setItems(emojis);
    }

    private void setItems(List<EmojiItem> emojis) {
        // An empty list returns early and leaves pageCount at its earlier value, 0 on the first
        // configure. scrollToPage then ignores every position.
        if (PatchProxy.proxy(new Object[]{emojis}, this, changeQuickRedirect, false, 12324).isSupported || Lists.isEmpty(emojis)) {
            return;
        }
        adapter.setItems(emojis);
        adapter.notifyDataSetChanged();
        // The integer quotient plus one gives the page count. Example: 50 small emoji give 50 / 24
        // + 1 = 3 pages.
        pageCount = emojis.size() / itemsPerPage + 1;
        pagerShower.setupDots(pageCount, currentPage);
    }

    @Override
    public void onEmojiClick(EmojiItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 12325).isSupported) {
            return;
        }
        if (item == null) return;
        if (emojiSelectListener == null) return;
        // The delete cell is recognised by its index equalling this panel's delete drawable
        // resource id.
        if (item.index == R.drawable.garvinia_emoji_vs_ic_input_delete) {
            //删除事件，直接通知监听器
            emojiSelectListener.onDeleteClick();
        } else {
            emojiSelectListener.onEmojiSelected(item);
        }
    }

    @Override
    public void setOnEmojiSelectListener(EmojiCallback listener) {
        this.emojiSelectListener = listener;
    }
}
