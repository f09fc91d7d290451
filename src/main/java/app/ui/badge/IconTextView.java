/*
 * A bare View that holds an icon, text and count as public fields; it overrides no drawing, so
 * these are plain state.
 */
package app.ui.badge;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class IconTextView extends View {
    public Drawable icon;
    public CharSequence text;
    public int count;

    public IconTextView(Context context) {
        super(context);
    }
}
