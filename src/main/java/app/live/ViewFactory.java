/*
 * Contract for building a View from a tag name, context and attributes.
 */
package app.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface ViewFactory {

  View createView(String name, Context context, AttributeSet attrs);
}
