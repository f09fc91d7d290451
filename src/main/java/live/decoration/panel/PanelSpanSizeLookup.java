/*
 * Tells a GridLayoutManager how many spans each panel cell takes. It asks the dialog's adapter for
 * the view type at a position, then returns 3 for both header types and 1 for everything else.
 * With a 3-column grid, each header fills its own row and items sit three per row.
 */
package live.decoration.panel;

import androidx.recyclerview.widget.GridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PanelSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final DecorationDialog dialog;

    public PanelSpanSizeLookup(DecorationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getSpanSize(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false,
                43561);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // dialog.adapter must be set before the grid first lays out, because this reads it on
        // every query.
        int type = dialog.adapter.getItemViewType(position);
        switch (type) {
            case DecorationPanelAdapter.VIEW_TYPE_DECORATION_HEADER:
            case DecorationPanelAdapter.VIEW_TYPE_DECORATION_HEADER_TEXT:
                return 3;
            default:
                return 1;
        }
    }
}
