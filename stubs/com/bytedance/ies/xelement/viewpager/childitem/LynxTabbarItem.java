// Stand-in for the x-element tab bar item UI (com.bytedance.ies.xelement.viewpager.childitem) (Lynx is not served): an element of that kind with the base
// element's behaviour only. Nothing is rendered.
package com.bytedance.ies.xelement.viewpager.childitem;

import g.r.f.o.r.b;

public class LynxTabbarItem extends b {
}
