package shared.app.module.feature.main.feed.listener;

import android.view.ViewGroup;

/**
 * Told by the detail panel when the header's player container attaches to or detaches from it.
 */
public interface DetailListener {
    void onHeaderPlayerAttach(ViewGroup container);

    void onHeaderPlayerDetach();
}
