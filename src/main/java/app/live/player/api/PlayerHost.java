/*
 * Declares a host that binds an IllegalBlockMessage with a LiveMode, takes a CoverMessage
 * listener, receives activity results and can be destroyed.
 */
package app.live.player.api;

import android.content.Intent;

import app.live.message.CoverMessage;
import app.live.message.IllegalBlockMessage;
import app.live.model3.LiveMode;

public interface PlayerHost {
    void bindData(IllegalBlockMessage illegalBlockMessage, LiveMode liveMode);

    void destroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void setListener(CoverMessage coverMessage);
}
