// Stand-in for the x-element swiper item UI (renamed gen.xelement.swiper.ui.impl.LynxSwiperItemImpl) (Lynx is not served): an element of that kind with the base
// element's behaviour only. Nothing is rendered.
package gen.xelement.swiper.ui.impl;

import g.r.f.o.r.b;

public class LynxSwiperItemImpl extends b {
}
