package app.live.room.callback;

import android.content.Context;

/**
 * Looks at a live room start before it goes on; the live service binds it to the context of each
 * start (LiveServiceApiImpl.getStartLiveRoomIntercepter). app.accessibility.widget.StyleRegistry is
 * the one the service makes.
 */
public interface StartLiveRoomInterceptor {
    void attachContext(Context context);
}
