/*
 * Base event holding an integer type code and an optional payload object. Subclasses fix the code
 * by calling the one-argument constructor, which leaves payload null, and getType exposes the code
 * through TypedEvent.
 */
package app.video.event;

import com.meituan.robust.ChangeQuickRedirect;

public class PlayerEvent implements TypedEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int type;
    public Object payload;

    public PlayerEvent(int type) {
        this.type = type;
    }

    @Override
    public int getType() {
        return type;
    }

    public PlayerEvent(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
