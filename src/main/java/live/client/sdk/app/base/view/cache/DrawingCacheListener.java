/*
 * A single-method callback that is handed a View through setCacheView.
 */
package live.client.sdk.app.base.view.cache;

import android.view.View;

public interface DrawingCacheListener {

    void setCacheView(View view);
}
