/*
 * Pairs bind, which attaches a view with its AdViewInfo, with release.
 */
package ad.listener;

import android.view.View;

import ad.model.AdViewInfo;

public interface TrackerCallback {
    void bind(View view, AdViewInfo adViewInfo);

    void release();
}
