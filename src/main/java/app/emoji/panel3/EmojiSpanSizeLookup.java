/*
 * Tells the grid how many columns each item spans. A title row takes the panel's whole spanCount,
 * so it sits alone on its row, and every other item takes one cell.
 */
package app.emoji.panel3;

import androidx.recyclerview.widget.GridLayoutManager;

import emoji.item.TitleItem;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class EmojiSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    /**
     * Read on every call, so the panel's adapter and spanCount must already be set by
     * applyCompactMode.
     */
    public final EmojiSelectPanel panel;

    public EmojiSpanSizeLookup(EmojiSelectPanel panel) {
        this.panel = panel;
    }

    @Override
    public int getSpanSize(int position) {

        PatchProxyResult action = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 12381);
        if (action.isSupported) {
            return (Integer) action.result;
        }

        // Section titles take the whole row
        if (panel.adapter.a.get(position) instanceof TitleItem) {
            return panel.spanCount;
        }

        return 1;
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
