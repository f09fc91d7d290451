/*
 * Places rank or hotspot icons on the right side of a TextView. setIconDrawable maps a rank of 1
 * to 3 onto HotspotIcons and clears the right drawable otherwise. setHotspotIcon maps a flag of 1
 * to 4 onto its own icon table. It sets the icon only when the icon fits within the left half of
 * the screen.
 */
package app.search.result.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

import androidx.core.content.ContextCompat;

public class HotspotIconHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int[] hotspotIcons = new int[]{R.drawable.ic_hotspot_new, R.drawable.ic_hotspot_hot,
            R.drawable.ic_hotspot_recommend, R.drawable.ic_hotspot_fire};

    public static void setIconDrawable(Context context, TextView textView, int rank) {
        if (PatchProxy.proxy(new Object[]{context, textView, new Integer(rank)}, null, changeQuickRedirect, true,
                138557).isSupported) {
            return;
        }
        Drawable icon = null;
        // For example, rank 2 picks icons[1]; rank 0 or 4 leaves icon null, which removes any
        // right drawable.
        if (rank > 0 && rank <= HotspotIcons.icons.length) {
            icon = context.getResources().getDrawable(HotspotIcons.icons[rank - 1]);
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
    }

    public static void setHotspotIcon(TextView textView, int extraFlag, float leftPx, float residualWidth) {
        if (PatchProxy.proxy(new Object[]{textView, new Integer(extraFlag), new Float(leftPx), new Float(residualWidth)},
                null, changeQuickRedirect, true, 138556).isSupported) {
            return;
        }
        // Flags outside 1..4 change nothing, leaving any existing drawable in place.
        if (extraFlag > 0 && extraFlag <= hotspotIcons.length) {
            Drawable drawable = ContextCompat.getDrawable(textView.getContext(), hotspotIcons[extraFlag - 1]);
            if (drawable != null) {
                int drawableWidth = drawable.getIntrinsicWidth();
                if (extraFlag != 5) {
                    // Scaled to a 20dp square with explicit bounds, which setCompoundDrawables
                    // needs in order to draw it.
                    drawableWidth = (int) UIUtils.dip2Px(textView.getContext(), 20.0f);
                    drawable.setBounds(0, 0, drawableWidth, drawableWidth);
                }
                // The icon fits when leftPx <= screenWidth/2 - residualWidth - iconWidth. For
                // example, a 1080px screen, a residual of 100 and a 60px icon give a limit of 380,
                // so leftPx 300 shows the icon and 400 leaves the view unchanged.
                if (leftPx <= (((float) UIUtils.getScreenWidth(textView.getContext())) * 0.5f) - residualWidth - drawableWidth) {
                    if (extraFlag == 5) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    } else {
                        textView.setCompoundDrawables(null, null, drawable, null);
                    }
                }
            }
        }
    }
}
