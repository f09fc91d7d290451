/*
 * Supplies a Room on demand through one no-argument accessor.
 */
package chat.text.link;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

public interface RoomProvider {
    Room get();
}
