// Stand-in for Lynx's event emitter (renamed g.r.f.a; Lynx is not served): the page context's
// channel that a native element sends its custom events through. a is the page's template
// assembler, null here because no page script runs; a(type, event) hands the event to the page's
// listeners, and there are none, so it goes nowhere.
package g.r.f;

import com.lynx.tasm.TemplateAssembler;

public class a {
    /** The page's template assembler: null, no page is loaded by the renderer stand-in. */
    public TemplateAssembler a;

    /** Sends the event of the given type to the page; nothing listens here. */
    public void a(b type, g.r.f.r.b event) {
    }

    /** The kinds of event an element sends. */
    public enum b {
        kLynxEventTypeTouchEvent,
        kLynxEventTypeCustomEvent,
        kLynxEventTypeLayoutEvent
    }
}
