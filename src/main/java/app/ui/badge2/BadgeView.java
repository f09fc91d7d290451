/*
 * View subclass that stores a badge's text, icon and count as public fields, with no drawing logic
 * of its own.
 */
package app.ui.badge2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class BadgeView extends View {

    public CharSequence text;

    /**
     * icon drawable in badge
     */
    public Drawable icon;

    public int count;

    public BadgeView(Context context) {
        super(context);
    }

}
