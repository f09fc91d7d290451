/*
 * Shows a scrolling grid of emojis and passes each tapped emoji to a PanelCallback.
 * applyCompactMode must run first: it sets the column count, builds the RecyclerView with its
 * adapter, span lookup and spacing decoration, then loads the emojis from a RecentEmojiManager
 * into the grid. In compact mode, a row of seven recent emojis between two title rows comes before
 * the full set. The title positions found while building that list drive both the span lookup and
 * the item spacing. Taps are recorded with the manager, whose recents are saved when the view
 * leaves the window. Most methods first offer the call to PatchProxy and, when it reports the call
 * as supported, use its result in place of the body.
 */
package app.emoji.panel3;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.ScreenUtils2;
import emoji.panel2.EmojiAdapter;
import emoji.panel2.TitleAdapter;
import app.logging.LogUtils;
import emoji.span.listener.PanelCallback;
import emoji.click.EmojiClickListener;
import emoji.item.TitleItem;
import emoji.util.RecentEmojiManager;
import live.emoji.EmojiItem;
import live.util2.LiveUtils;

import com.bytedance.android.live.emoji.R;
import com.bytedance.android.livesdk.chatroom.ui.SSGridLayoutManager;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import u.a.a.f;

import java.util.ArrayList;
import java.util.List;

public class EmojiSelectPanel extends ConstraintLayout implements EmojiClickListener {

    /**
     * Created in applyCompactMode; the span lookup reads its items, so it is null until that call.
     */
    public f adapter;
    /**
     * Zero until applyCompactMode sets 7 for compact or 12 otherwise; the gap math divides by
     * (spanCount - 1) * spanCount, so it must be set before the first layout.
     */
    public int spanCount;
    public PanelCallback listener;
    public RecentEmojiManager recentManager;

    public boolean compact;
    /**
     * Adapter positions of the recent and all-emoji title rows; -1 means no section titles, and
     * the decoration then treats every position as one plain grid.
     */
    public int recentTitlePos = -1;
    public int allTitlePos = -1;
    /**
     * Cached gap step in pixels; -1 until getHorSpaceOffset first computes it.
     */
    public int horSpaceOffset = -1;

    public EmojiSelectPanel(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getLayoutResource(),this);
    }

    /**
     * Static route that lets the anonymous decoration reach the private cached gap.
     */
    public static int horSpaceOffsetOf(EmojiSelectPanel panel) {
        PatchProxyResult action = PatchProxy.proxy(new Object[]{panel}, null, changeQuickRedirect, true, 12391);
        if (action.isSupported) {
            return (Integer) action.result;
        }
        return panel.getHorSpaceOffset();
    }

    private int getHorSpaceOffset() {

        PatchProxyResult action = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12385);
        if (action.isSupported) {
            return (Integer) action.result;
        }

        // Horizontal gap between grid items, computed once and cached
        if (horSpaceOffset == -1) {

            int panelWidth = ScreenUtils2.getSystemScreenWidth() - ScreenUtils2.dpToPxInt(32f);
            int spaceWidth = LiveUtils.subtractScaledPx(32f, spanCount, panelWidth);
            // Example: if spaceWidth came out as 840 with 7 columns, the divisor is 6 * 7 = 42 and
            // the step is 20 px. The value is never recomputed, so a later change to spanCount
            // keeps the old step.
            horSpaceOffset = spaceWidth / ((spanCount - 1) * spanCount);
        }

        return horSpaceOffset;
    }

    private RecyclerView.ItemDecoration getItemDecoration() {

        PatchProxyResult action = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12386);
        if (action.isSupported) {
            return (RecyclerView.ItemDecoration) action.result;
        }

        return new RecyclerView.ItemDecoration() {
            public static ChangeQuickRedirect changeQuickRedirect;


            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                PatchProxyResult action = PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 12382);
                if (action.isSupported) {
                    return;
                }

                // Adapter position, counted across titles and emojis alike.
                int pos = parent.getChildAdapterPosition(view);

                // Section offsets apply only when both titles were built, which getData does in
                // compact mode with at least seven recents.
                if (recentTitlePos != -1 && allTitlePos != -1) {

                    // Title rows get only a top gap; returning early leaves their left and bottom
                    // offsets unset.
                    if (pos == recentTitlePos) {
                        outRect.top = ScreenUtils2.dpToPxInt(12f);
                        return;
                    }

                    if (pos == allTitlePos) {
                        outRect.top = ScreenUtils2.dpToPxInt(8f);
                        return;
                    }

                    // Position within its own section, so the column is right
                    if (pos > allTitlePos) {
                        // Example with seven recents: recent title at 0, recents at 1 to 7, all
                        // title at 8. Position 10 becomes 10 - 9 = 1, the second column, and
                        // position 3 becomes 3 - 1 = 2.
                        pos = pos - (allTitlePos + 1);
                    }
                    else if (pos > recentTitlePos) {
                        pos = pos - (recentTitlePos + 1);
                    }
                }

                // Each column shifts right by one more step: with a 20 px step, column 0 gets 0
                // and column 6 gets 120 px.
                outRect.left = pos % spanCount * EmojiSelectPanel.horSpaceOffsetOf(EmojiSelectPanel.this);
                outRect.right = 0;
                outRect.top = ScreenUtils2.dpToPxInt(12f);
                outRect.bottom = ScreenUtils2.dpToPxInt(12f);
            }
        };
    }

    private int getLayoutResource() {
        return R.layout.garvinia_view_new_emoji_select_panel;
    }

    public void applyCompactMode(boolean compact) {

        PatchProxyResult action = PatchProxy.proxy(new Object[]{new Byte(compact ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12383);
        if (action.isSupported) {
            return;
        }

        this.compact = compact;
        // Seven columns match the seven recents kept in compact mode, so they fill exactly one
        // row.
        this.spanCount = compact ? 7 : 12;

        {

            // Each inner block has its own PatchProxy check. A supported first check skips only
            // the grid setup, while a supported second check returns before any data is loaded.
            PatchProxyResult action2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12384);
            if (!action2.isSupported) {

                RecyclerView list = findViewById(R.id.list);

                // A new adapter on each call; EmojiAdapter receives this panel, which is the
                // EmojiClickListener.
                this.adapter = new f();
                adapter.k(EmojiItem.class, new EmojiAdapter(this));
                adapter.k(TitleItem.class, new TitleAdapter());
                list.setAdapter(adapter);

                GridLayoutManager layout = new SSGridLayoutManager(getContext(), spanCount, RecyclerView.VERTICAL, false);
                // The lookup reads the adapter's items, so the adapter has to be assigned above
                // this line.
                layout.setSpanSizeLookup(new EmojiSpanSizeLookup(this));
                list.setLayoutManager(layout);
                list.addItemDecoration(getItemDecoration());

                list.setHasFixedSize(true);
            }
        }

        {

            PatchProxyResult action3 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12388);
            if (action3.isSupported) {
                return;
            }

            // The manager must exist before getData, which reads its recents in compact mode.
            this.recentManager = new RecentEmojiManager();

            List<EmojiItem> allEmojis = recentManager.getAllEmojis();
            List<Object> data = getData(allEmojis);

            setData(data);
        }
    }


    @Override
    public void onDetachedFromWindow() {

        PatchProxyResult action = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12392);
        if (action.isSupported) {
            return;
        }

        // Persists recents when the panel is removed; the manager is null if applyCompactMode
        // never reached its data block.
        super.onDetachedFromWindow();
        if (recentManager != null) {
            recentManager.saveRecentEmojis();
        }
    }

    private List<Object> getData(List<EmojiItem> emojis) {

        PatchProxyResult action = PatchProxy.proxy(new Object[]{emojis}, this, changeQuickRedirect, false, 12387);
        if (action.isSupported) {
            return (List) action.result;
        }

        List<Object> recentEmoticons = new ArrayList<>();

        if (compact) {

            if (recentManager != null) {
                List<EmojiItem> emoticons = recentManager.getRecentEmojis();

                // 最近使用
                if (emoticons.size() >= 7) {
                    recentTitlePos = 0;
                    recentEmoticons.add(0, new TitleItem(ScreenUtils2.getString(R.string.garvinia_emoji_recent)));
                    // Exactly seven are kept, filling one compact row.
                    recentEmoticons.addAll(emoticons.subList(0, 7));
                    // Example: a title plus seven recents gives size 8, so the all title sits at 8
                    // and the full set starts at 9.
                    allTitlePos = recentEmoticons.size();
                    recentEmoticons.add(allTitlePos, new TitleItem(ScreenUtils2.getString(R.string.garvinia_emoji_all)));
                } else {
                    LogUtils.error("NewEmojiSelectPanel", "not enough data!!!");
                }
            }

            // 所有Emoji
            recentEmoticons.addAll(emojis);
        } else {
            // Non-compact mode shows the full set without titles.
            recentEmoticons.addAll(emojis);
        }

        return recentEmoticons;
    }

    private void setData(List<Object> data) {

        PatchProxyResult action = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12389);
        if (action.isSupported) {
            return;
        }

        // An empty list leaves whatever the adapter already shows.
        if (Lists.isEmpty(data)) {
            return;
        }

        // Hands the list to the adapter, then does a full refresh, since every item may have
        // changed position.
        adapter.l(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEmojiClick(EmojiItem emoji) {

        PatchProxyResult action = PatchProxy.proxy(new Object[]{emoji}, this, changeQuickRedirect, false, 12390);
        if (action.isSupported) {
            return;
        }

        // With a null emoji or no listener, nothing happens, and the use is not recorded either.
        if (emoji == null || listener == null) {
            return;
        }

        if (recentManager != null) {
            recentManager.recordEmojiUse(emoji);
        }
        // The source tag follows the emoji's enabled flag: true gives "frequent", false gives
        // "all".
        listener.onEmojiInsert(emoji, emoji.enabled ? "frequent" : "all");
    }

    /**
     * Taps that arrive before a listener is set are dropped.
     */
    public void setOnEmojiSelectListener(PanelCallback listener) {
        this.listener = listener;
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
