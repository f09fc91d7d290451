// Stand-in for the x-element pick view UI (renamed g.ies.xelement.ui.pickview.PickView) (Lynx is not served): an element of that kind with the base
// element's behaviour only. Nothing is rendered.
package g.ies.xelement.ui.pickview;

import g.r.f.o.r.b;

public class PickView extends b {
}
