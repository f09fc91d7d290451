/*
 * Receives attach, visibility-change and detach notifications for a videoshop SimpleMediaView.
 */
package app.player.listener;

import com.ss.android.videoshop.mediaview.SimpleMediaView;

public interface MediaViewCallback {

    void onAttach(SimpleMediaView mediaView);

    void onVisibilityChanged(SimpleMediaView mediaView, boolean visible);

    void onDetach(SimpleMediaView mediaView);
}
