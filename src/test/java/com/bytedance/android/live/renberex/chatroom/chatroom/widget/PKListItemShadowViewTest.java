package com.bytedance.android.live.renberex.chatroom.chatroom.widget;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PKListItemShadowViewTest {

    private static void layout(PKListItemShadowView view, int width, int height) {
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** A redraw asked for while the view has no size waits for a layout that gives it one. */
    @Test
    public void aRedrawAskedForAtZeroSizeWaitsForARealSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        PKListItemShadowView view = new PKListItemShadowView(activity, null);
        view.setHasGradient(true);
        layout(view, 0, 0);
        layout(view, 200, 80);
        assertNotNull(view.getBackground());
    }
}
