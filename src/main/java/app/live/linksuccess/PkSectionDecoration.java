/*
 * Draws labelled section headers for a vertical RecyclerView list whose rows are player and invite
 * items. getItemOffsets reserves SECTION_HEIGHT above every row that isSectionStart marks, and
 * onDraw paints a white band with the getSectionTitle text into that gap. onDrawOver paints a
 * pinned header at the top for the first visible row and slides it up as the next section's first
 * row arrives. All three read the same item list from the adapter, which is cast to u.a.a.f, and
 * onDrawOver also needs a LinearLayoutManager. Each method first asks the Robust PatchProxy and
 * returns the proxy's result instead when it reports support.
 */
package app.live.linksuccess;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.renberex.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.ScreenUtils2;
import app.sytato.platform.model.LinkPlayerInfo;
import app.live.interact.invite.InviteItem;
import app.live.interact.invite.InviteMoreItem;
import app.live.interact.invite.IntWrapper;

import java.util.List;

public class PkSectionDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Paint textPaint;
    public final Paint bgPaint;
    /**
     * Band height, left text inset and text size are converted from dp once, when the class loads,
     * so every instance shares the same pixel values.
     */
    public static final int SECTION_HEIGHT = ScreenUtils2.dpToPxInt(32.0F);
    public static final int SECTION_PADDING = ScreenUtils2.dpToPxInt(16.0F);
    public static final int TEXT_SIZE = ScreenUtils2.dpToPxInt(14.0F);
    /**
     * Scratch rectangle overwritten by each getTextBounds call; its height is used to centre the
     * title vertically in the band.
     */
    public final Rect textBounds = new Rect();

    public PkSectionDecoration() {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; colour -1 is opaque white, which fills the header bands
        // so rows scrolling beneath a pinned header are covered.
        this.bgPaint = new Paint(1);
        this.bgPaint.setColor(-1);
        this.textPaint = new Paint(1);
        this.textPaint.setTextSize((float) TEXT_SIZE);
        // Black at alpha 0x80, roughly half opacity, for the title text.
        this.textPaint.setColor(Color.parseColor("#80000000"));
    }

    public final String getSectionTitle(List<?> list, int pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {list, new Integer(pos)}, this,
                changeQuickRedirect, false, 16086);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Rows of type LinkPlayerInfo, InviteMoreItem or IntWrapper get the audience title,
            // and InviteItem rows get the friends title. Any other type falls through to the empty
            // string below, and a pos outside the list makes List.get throw. Example: for
            // [LinkPlayerInfo, InviteItem], pos 1 yields the friends title.
            Object o = list.get(pos);
            if ((o instanceof LinkPlayerInfo) || (o instanceof InviteMoreItem)
                    || (o instanceof IntWrapper)) {
                return ScreenUtils2.getString(R.string.garvinia_interact_talk_invite_title_audience);
            } else if (list.get(pos) instanceof InviteItem) {
                return ScreenUtils2.getString(
                        R.string.garvinia_interact_talk_invite_title_friends);
            }

            return ""; // 默认返回空字符串
        }
    }

    /**
     * A header starts where a LinkPlayerInfo or InviteItem follows an item of a different type.
     * Position 0 (or NO_POSITION) never gets one, and InviteMoreItem or IntWrapper rows never start a section.
     */
    public final boolean isSectionStart(List<?> list, int pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {list, new Integer(pos)}, this,
                changeQuickRedirect, false, 16087);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (pos <= 0) {
            return false;
        } else {
            if ((list.get(pos) instanceof LinkPlayerInfo)) {
                // Example: for [LinkPlayerInfo, LinkPlayerInfo, InviteItem, InviteItem], only pos
                // 2 returns true; pos 1 and pos 3 repeat their predecessor's type.
                return !(list.get(pos - 1) instanceof LinkPlayerInfo);
            } else {
                if ((list.get(pos) instanceof InviteItem)) {
                    return !(list.get(pos - 1) instanceof InviteItem);
                } else {
                    return false;
                }
            }
        }
    }

    @Override
    public void getItemOffsets(
            Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[] {outRect, view, parent, state}, this, changeQuickRedirect,
                        false, 16085)
                .isSupported) {
            return;
        } else {
            // Without an adapter, outRect is left as RecyclerView passed it, so no row is shifted.
            if (parent.getAdapter() != null) {
                final u.a.a.f adapter = (u.a.a.f) parent.getAdapter();
                // May be NO_POSITION (-1) for a view being removed; such a view gets no header
                // offset.
                final int pos = parent.getChildLayoutPosition(view);
                final boolean isStart = isSectionStart(adapter.a, pos);
                if (isStart) {
                    // Only the top edge is widened; this is the gap onDraw later paints the band
                    // and title into.
                    outRect.top = SECTION_HEIGHT;
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent,
            RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[] {c, parent, state}, this, changeQuickRedirect, false,
                        16084)
                .isSupported) {
            return;
        } else {
            if (parent.getAdapter() != null) {
                final u.a.a.f adapter = (u.a.a.f) parent.getAdapter();
                final List<?> list = adapter.a;
                // Only attached children are visited, so headers are drawn just for rows currently
                // laid out.
                final int childCount = parent.getChildCount();

                for (int i = 0; i < childCount; ++i) {
                    final View child = parent.getChildAt(i);
                    final int pos = parent.getChildLayoutPosition(child);
                    if (isSectionStart(list, pos)) {
                        // The band spans the full width, from SECTION_HEIGHT above the child's top
                        // down to its top, matching the offset getItemOffsets reserved.
                        c.drawRect(
                                (float) 0,
                                (float) (child.getTop() - SECTION_HEIGHT),
                                (float) parent.getWidth(),
                                (float) child.getTop(),
                                this.bgPaint);
                        this.textPaint.getTextBounds(
                                this.getSectionTitle(list, pos),
                                0,
                                this.getSectionTitle(list, pos).length(),
                                this.textBounds);
                        // The baseline is the band's vertical centre plus half the text height,
                        // computed in integer maths. Example: with a 64 px band and 20 px text
                        // bounds, baseline = top - 32 + 10 = top - 22.
                        c.drawText(
                                this.getSectionTitle(list, pos),
                                (float) SECTION_PADDING,
                                (float)
                                        (child.getTop() - SECTION_HEIGHT / 2
                                                + this.textBounds.height() / 2),
                                this.textPaint);
                    }
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent,
            RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[] {c, parent, state}, this, changeQuickRedirect, false,
                        16088)
                .isSupported) {
            return;
        } else {
            if (parent.getAdapter() != null && parent.getLayoutManager() != null) {
                final u.a.a.f adapter = (u.a.a.f) parent.getAdapter();
                final List<?> list = adapter.a;
                final LinearLayoutManager layoutManager =
                        (LinearLayoutManager) parent.getLayoutManager();
                // The pinned header takes its title from the first visible row, so it names the
                // section that row belongs to.
                int pos = layoutManager.findFirstVisibleItemPosition();
                // Nothing is pinned when no view holder is bound at that position.
                if (parent.findViewHolderForAdapterPosition(pos) != null) {
                    final View child =
                            parent.findViewHolderForAdapterPosition(pos).itemView;
                    int top;
                    // pos + 1 < list.size() keeps the lookahead inside the list. When the next row
                    // opens a new section, the header is pushed up along with the first row. The
                    // pos != 0 test here and below means no header is pinned while the first row
                    // is the first one visible.
                    if (pos + 1 < list.size() && isSectionStart(list, pos + 1) && pos != 0) {
                        // top is the header's bottom edge, and it follows the first row's bottom
                        // once that drops under SECTION_HEIGHT. Example: with a 64 px band and a
                        // child bottom of 40, top = 40 and baseline = 10 - 32 + 40 = 18.
                        top = Math.min(SECTION_HEIGHT, child.getBottom());
                        c.drawRect(
                                (float) 0,
                                (float) child.getTop() - (float) parent.getWidth(),
                                (float) parent.getWidth(),
                                (float) top,
                                this.bgPaint);
                        this.textPaint.getTextBounds(
                                this.getSectionTitle(list, pos),
                                0,
                                this.getSectionTitle(list, pos).length(),
                                this.textBounds);
                        c.drawText(
                                this.getSectionTitle(list, pos),
                                (float) SECTION_PADDING,
                                (float)
                                        (this.textBounds.height() / 2
                                                - SECTION_HEIGHT / 2
                                                + top),
                                this.textPaint);
                    } else if (pos != 0) {
                        // Otherwise the header sits fixed, from the top of the list down to
                        // SECTION_HEIGHT.
                        c.drawRect(
                                (float) 0,
                                (float) 0,
                                (float) parent.getWidth(),
                                (float) SECTION_HEIGHT,
                                this.bgPaint);
                        this.textPaint.getTextBounds(
                                this.getSectionTitle(list, pos),
                                0,
                                this.getSectionTitle(list, pos).length(),
                                this.textBounds);
                        // Same centring as in onDraw, with the band's top at 0.
                        c.drawText(
                                this.getSectionTitle(list, pos),
                                (float) SECTION_PADDING,
                                (float)
                                        (SECTION_HEIGHT / 2 + this.textBounds.height() / 2),
                                this.textPaint);
                    }

                    c.save();
                }
            }
        }
    }
}
