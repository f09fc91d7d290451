/*
 * A semi-transparent black panel filled by one centered white title. Like LinkWindowView it starts
 * at zero size, so its placer must give it real layout params.
 */
package app.interact.audience2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.android.live.renberex.R;

public class PlaceholderView extends FrameLayout {

    public PlaceholderView(Context context) {
        super(context);
        // 0x66000000 is black at alpha 0x66, about 40% opaque.
        setBackgroundColor(0x66000000);
        setLayoutParams(new FrameLayout.LayoutParams(0, 0));
        TextView title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        title.setText(R.string.garvinia_live_interact_apply);
        addView(title, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
