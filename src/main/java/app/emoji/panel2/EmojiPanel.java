/*
 * Emoji grid panel that turns a scroll position into a page and forwards clicks. PanelSnapHelper
 * and PanelScrollListener write snapPosition and call scrollToPage. scrollToPage divides the
 * position by itemsPerPage, stores currentPage and moves the pager dot. onEmojiClick sends a
 * tapped item to the EmojiCallback, routing the delete cell to onDeleteClick.
 */
package app.emoji.panel2;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.emoji.R;
import com.bytedance.android.livesdk.chatroom.ui.RtlViewPagerShower;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import emoji.click.EmojiClickListener;
import app.live.core.module.emoji.panel.EmojiPanelAdapter;
import emoji.span.listener.EmojiCallback;
import live.emoji.EmojiItem;

public class EmojiPanel extends ConstraintLayout implements EmojiClickListener{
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

    public EmojiPanel(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getLayoutResource(), this);
    }

    private int getLayoutResource() {
        return R.layout.garvinia_view_emoji_select_panel;
    }

    /**
     * Static entry used by the snap helper and scroll listener; it checks its own redirect before
     * delegating to the instance method.
     */
    public static void scrollToPage(EmojiPanel panel, int position) {
        if (PatchProxy.proxy(new Object[]{panel, Integer.valueOf(position)}, null, changeQuickRedirect, true, 12303).isSupported) {
            return;
        }
        panel.scrollToPageImpl(position);
    }

    private void scrollToPageImpl(int position) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 12301).isSupported) {
            return;
        }
        // Integer division maps a position to its page. Example: position 40 with 36 per page
        // gives page 1. Java truncates toward zero, so position -1 gives page 0.
        int page = position / itemsPerPage;
        // Pages outside 0 to pageCount - 1 leave currentPage and the dot unchanged.
        if (page < 0 || page >= pageCount) return;
        currentPage = page;
        pagerShower.selectDot(page);
    }

    @Override
    public void onEmojiClick(EmojiItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 12306).isSupported) {
            return;
        }
        // A null item or a missing listener drops the click silently.
        if (item == null) return;
        if (emojiSelectListener == null) return;
        // The delete cell is recognised by its index equalling the delete drawable's resource id.
        if (item.index == R.drawable.garvinia_emoji_ic_input_delete) {
            //删除事件，直接通知监听器
            emojiSelectListener.onDeleteClick();
        } else {
            emojiSelectListener.onEmojiSelected(item);
        }
    }

    public void setOnEmojiSelectListener(EmojiCallback emojiSelectListener) {
        this.emojiSelectListener = emojiSelectListener;
    }
}
