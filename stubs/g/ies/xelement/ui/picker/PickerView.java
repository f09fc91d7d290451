// Stand-in for the x-element picker UI (renamed g.ies.xelement.ui.picker.PickerView) (Lynx is not served): an element of that kind with the base
// element's behaviour only. Nothing is rendered.
package g.ies.xelement.ui.picker;

import g.r.f.o.r.b;

public class PickerView extends b {
}
