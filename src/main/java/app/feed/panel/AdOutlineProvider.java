/*
 * Gives a view a rounded-rectangle outline that covers its full current size, with a 10 dp corner
 * radius converted to pixels through the panel's activity.
 */
package app.feed.panel;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.bytedance.common.utility.UIUtils;

public class AdOutlineProvider extends ViewOutlineProvider {
    private final RecommendFeedPanel panel;

    public AdOutlineProvider(RecommendFeedPanel panel) {
        this.panel = panel;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), UIUtils.dip2Px(panel.activity, 10f));
    }
}
