/*
 * Groups a tag, x/y position, width, height and FrameLayout params, all unset initially.
 */
package app.live.events;

import android.widget.FrameLayout;

public class ViewLayout {
    public Object tag;
    public int x;
    public int y;
    public int width;
    public int height;
    public FrameLayout.LayoutParams params;
}
