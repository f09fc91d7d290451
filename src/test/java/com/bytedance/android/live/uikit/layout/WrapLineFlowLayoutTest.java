/*
 * Measures WrapLineFlowLayout with equal 40 by 20 px children, 10 px horizontal and 5 px vertical
 * spacing, and checks the left and top stored in each child's WrapLayoutParams. A child that would
 * overflow the width starts a new line, placed below the tallest child plus vSpacing. With
 * alignCenter, each line moves right by half its unused width. Measured height is the content
 * height, capped by an AT_MOST spec.
 */
package com.bytedance.android.live.uikit.layout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;

import com.bytedance.android.live.uikit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WrapLineFlowLayoutTest {

    /**
     * Creates the layout through its AttributeSet constructor, with spacing and centering given as
     * attributes, then adds childCount equal children.
     */
    private static WrapLineFlowLayout layout(boolean alignCenter, int childCount) {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.hSpacing, "10px")
                .addAttribute(R.attr.vSpacing, "5px")
                .addAttribute(R.attr.alignCenter, String.valueOf(alignCenter))
                .build();
        WrapLineFlowLayout layout = new WrapLineFlowLayout(activity, attrs);
        for (int i = 0; i < childCount; i++) {
            layout.addView(new View(activity), new WrapLineFlowLayout.WrapLayoutParams(40, 20));
        }
        return layout;
    }

    private static WrapLineFlowLayout.WrapLayoutParams params(WrapLineFlowLayout layout, int index) {
        return (WrapLineFlowLayout.WrapLayoutParams) layout.getChildAt(index).getLayoutParams();
    }

    @Test
    public void childThatDoesNotFitStartsNewLineBelowTheTallestPlusSpacing() {
        WrapLineFlowLayout layout = layout(false, 3);
        layout.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        assertEquals(0, params(layout, 0).left);
        // Second child: 40 px width plus 10 px hSpacing puts it at 50.
        assertEquals(50, params(layout, 1).left);
        assertEquals(0, params(layout, 1).top);
        // 40 + 10 + 40 + 10 leaves no room for a third 40 px child on a 100 px line.
        assertEquals(0, params(layout, 2).left);
        // Second line top: 20 px child height plus 5 px vSpacing is 25, and two lines give 20 + 5
        // + 20 = 45.
        assertEquals(25, params(layout, 2).top);
        // An EXACTLY spec of 100 fixes the width whatever the content needs.
        assertEquals(100, layout.getMeasuredWidth());
        assertEquals(45, layout.getMeasuredHeight());

        // AT_MOST caps the content height.
        layout.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(30, MeasureSpec.AT_MOST));
        assertEquals(30, layout.getMeasuredHeight());
    }

    @Test
    public void alignCenterShiftsEachLineByHalfItsLeftover() {
        WrapLineFlowLayout layout = layout(true, 3);
        layout.measure(MeasureSpec.makeMeasureSpec(120, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        // First line: 120 - 2 * 50 = 20 px left, so both items move 10 px.
        assertEquals(10, params(layout, 0).left);
        assertEquals(60, params(layout, 1).left);
        // Last line: 120 - 50 = 70 px left, moved 35 px.
        assertEquals(35, params(layout, 2).left);
        assertEquals(25, params(layout, 2).top);
    }
}
