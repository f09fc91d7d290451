/*
 * Vertical emoji grid with a separate delete button. configure picks 7 or 11 columns, then in
 * order finds the views, sets a GridLayoutManager, creates an EmojiFooterAdapter with a footer
 * view, and fills it from EmojiSpanner's emoji list. Each step uses what the one before set up:
 * the list view, the column count, then the adapter. Grid taps reach the listener as selections
 * through onEmojiClick, while the delete button calls onDeleteClick on the same listener.
 */
package app.emoji.panel2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.emoji.R;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import emoji.click.EmojiClickListener;
import app.live.core.module.emoji.panel.EmojiFooterAdapter;
import app.emoji.span.EmojiSpanner;
import emoji.span.listener.EmojiCallback;
import live.emoji.EmojiItem;

/**
 * 带删除按钮的网格表情面板
 */
public class SimpleEmojiPanel extends BaseEmojiPanel implements EmojiClickListener{
    public static ChangeQuickRedirect changeQuickRedirect;
    public RecyclerView recyclerView;

    public View deleteButton;

    public boolean isLarge;

    //根据类型适配
    public int columns;

    public int cellSize;

    // 强制指定的面板高度
    public int height;

    //表情适配器
    public EmojiFooterAdapter adapter;


    //监听器
    public EmojiCallback emojiSelectListener;

    public SimpleEmojiPanel(@NonNull Context context, int height) {
        super(context);
        this.height = height;
        LayoutInflater.from(context).inflate(getLayoutResource(), this);
    }

    private int getLayoutResource() {
        return R.layout.garvinia_vs_view_emoji_select_panel;
    }

    @Override
    public void configure(boolean isLarge, int cellSize) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isLarge ? (byte) 1 : (byte) 0), Integer.valueOf(cellSize)}, this, changeQuickRedirect, false, 12310).isSupported) {
            return;
        }
        this.isLarge = isLarge;
        // Large emoji use 7 columns and small ones 11. cellSize is stored and passed on to the
        // adapter.
        this.columns = isLarge ? 7 : 11;
        this.cellSize = cellSize;
        // Calling configure again rebuilds the layout manager and adapter and reloads the items.
        handleFindView();
        handleRecyclerView();
        handleAdapter();
        loadAndSetItems();
    }

    private void handleFindView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12307).isSupported) {
            return;
        }
        //find view
        recyclerView = (RecyclerView) findViewById(R.id.list);
        deleteButton = findViewById(R.id.emoji_delete_btn);
        // The delete button is a separate view, not a grid cell, so its clicks never pass through
        // onEmojiClick.
        deleteButton.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12309).isSupported) {
                return;
            }
            emojiSelectListener.onDeleteClick();
        });
        //指定了高度时，强制使用该高度
        if (height > 0) {
            // A fixed height replaces any existing layout params with MATCH_PARENT width and the
            // given height.
            ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.height);
            params.height = this.height;
            setLayoutParams(params);
        }
    }

    private void handleRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12314).isSupported) {
            return;
        }
        final GridLayoutManager manager = new GridLayoutManager(getContext(), columns, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        // Keeps up to 36 off-screen item views cached before they go to the recycled pool.
        recyclerView.setItemViewCacheSize(36);
    }

    private void handleAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12308).isSupported) {
            return;
        }
        adapter = new EmojiFooterAdapter(getContext(), columns, cellSize);
        //添加底部占位视图
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.garvinia_item_panel_base_emoji, null);
        adapter.footerView = footer;
        // set callback
        adapter.clickListener = this;
        recyclerView.setAdapter(adapter);
    }

    private void loadAndSetItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12311).isSupported) {
            return;
        }
        List<EmojiItem> items = EmojiSpanner.getInstance().getEmojiList();
        setItems(items);
    }

    private void setItems(List<EmojiItem> items) {
        // An empty list returns early, leaving the adapter's earlier items in place.
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 12312).isSupported || Lists.isEmpty(items)) {
            return;
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEmojiClick(EmojiItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 12313).isSupported) {
            return;
        }
        if (item == null) return;
        if (emojiSelectListener == null) return;
        // Every grid item counts as a selection here; delete comes only from the delete button.
        emojiSelectListener.onEmojiSelected(item);
    }

    @Override
    public void setOnEmojiSelectListener(EmojiCallback listener) {
        this.emojiSelectListener = listener;
    }
}
