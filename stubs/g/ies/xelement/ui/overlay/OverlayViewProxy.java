// Stand-in for the x-element overlay view proxy (renamed g.ies.xelement.ui.overlay.OverlayViewProxy) (Lynx is not served): an element of that kind with the base
// element's behaviour only. Nothing is rendered.
package g.ies.xelement.ui.overlay;

import g.r.f.o.r.b;

public class OverlayViewProxy extends b {
}
