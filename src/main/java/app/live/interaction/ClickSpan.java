/*
 * Abstract ClickableSpan that adds a second click handler, onSpanClick, for subclasses.
 */
package app.live.interaction;

import android.text.style.ClickableSpan;
import android.view.View;

public abstract class ClickSpan extends ClickableSpan {
    public abstract void onSpanClick(View view);
}
