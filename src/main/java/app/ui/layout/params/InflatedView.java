/*
 * Pairs a view with its margin layout parameters and an enabled flag, held as plain public fields.
 */
package app.ui.layout.params;

import android.view.View;
import android.view.ViewGroup;

public class InflatedView {
    public View view;
    public ViewGroup.MarginLayoutParams marginParams;
    public boolean enabled;

    public InflatedView(View view, int index, ViewGroup.MarginLayoutParams marginParams, boolean enabled) {
        this.view = view;
        this.marginParams = marginParams;
        this.enabled = enabled;
    }
}
