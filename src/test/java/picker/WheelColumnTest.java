package picker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.bytedance.android.uicomponent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A picker wheel's choice after a drag, where a row is a fractional number of pixels high. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "420dpi")
public class WheelColumnTest {
    @Test
    public void draggingUpByARowSelectsTheNextItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 44 dp at 420 dpi: a row is 115.5 px high.
        assertEquals(115.5f, activity.getResources().getDimension(R.dimen.uicomponent_picker_item_height), 0f);
        WheelColumn wheel = new WheelColumn(activity, false);
        wheel.setItems(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"), 2);
        List<Integer> chosen = new ArrayList<>();
        wheel.setOnChangeListener(chosen::add);

        // The finger moves 115 px up, the nearest whole row, and lets go.
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 500f, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100f, 385f, 0));
        wheel.computeScroll();
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100f, 385f, 0));

        assertEquals(Arrays.asList(3), chosen);
        assertEquals(3, wheel.getCurrentSelectedValue());
    }
}
