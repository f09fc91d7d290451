/*
 * Callback for a changed mic at a position and for a removed mic.
 */
package app.pk.base;

import app.pk.model.dto.RivalItem;

public interface MicCallback {
    void onMicChanged(int position, RivalItem item);

    void onMicRemoved(RivalItem item);
}
