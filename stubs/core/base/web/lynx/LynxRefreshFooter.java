// Stand-in for the x-element refresh footer UI (renamed core.base.web.lynx.LynxRefreshFooter) (Lynx is not served): an element of that kind with the base
// element's behaviour only. Nothing is rendered.
package core.base.web.lynx;

import g.r.f.o.r.b;

public class LynxRefreshFooter extends b {
}
