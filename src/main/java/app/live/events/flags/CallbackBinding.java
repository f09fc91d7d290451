/*
 * Layer event that carries an int code and, optionally, a JoinResult callback; the one-argument
 * constructor leaves the callback null, so receivers must check it.
 */
package app.live.events.flags;

import com.bytedance.android.live.core.tetris.layer.core.event.LayerEvent;
import app.live.events.JoinResult;

public class CallbackBinding extends LayerEvent {
    public final int code;
    public final JoinResult callback;

    public CallbackBinding(int code) {
        this.code = code;
        this.callback = null;
    }

    public CallbackBinding(int code, JoinResult callback) {
        this.code = code;
        this.callback = callback;
    }
}
