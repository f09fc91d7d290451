// Stand-in for the x-element picker column UI (renamed g.ies.xelement.ui.pickview.PickerViewColumn) (Lynx is not served): an element of that kind with the base
// element's behaviour only. Nothing is rendered.
package g.ies.xelement.ui.pickview;

import g.r.f.o.r.b;

public class PickerViewColumn extends b {
}
