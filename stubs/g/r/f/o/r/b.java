// Stand-in for Lynx's base UI element (renamed g.r.f.o.r.b; Lynx is not served): the two methods
// every element answers from a page. Nothing is rendered, so an element has no rect.
package g.r.f.o.r;

import com.lynx.react.bridge.Callback;
import com.lynx.react.bridge.JavaOnlyMap;
import com.lynx.react.bridge.ReadableMap;

public class b {
    /** The element's sign, the id the page knows it by (0: the renderer stand-in assigns none). */
    protected int sign;

    public int getSign() {
        return sign;
    }

    /** Answers code 0 with an all-zero rect: the element has no rendered view. */
    public void boundingClientRect(ReadableMap params, Callback callback) {
        JavaOnlyMap rect = new JavaOnlyMap();
        rect.putString("id", "");
        rect.putMap("dataset", new JavaOnlyMap());
        rect.putDouble("left", 0);
        rect.putDouble("top", 0);
        rect.putDouble("right", 0);
        rect.putDouble("bottom", 0);
        rect.putDouble("width", 0);
        rect.putDouble("height", 0);
        callback.invoke(0, rect);
    }

    /** Answers the element's UI info the page asks for: nothing is rendered, so the same all-zero rect. */
    public void requestUIInfo(ReadableMap params, Callback callback) {
        boundingClientRect(params, callback);
    }

    /** Nothing is rendered, so there is nothing to scroll. */
    public void scrollIntoView(ReadableMap params) {
    }
}
