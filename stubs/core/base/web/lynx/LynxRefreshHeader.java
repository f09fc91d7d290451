// Stand-in for the x-element refresh header UI (renamed core.base.web.lynx.LynxRefreshHeader) (Lynx is not served): an element of that kind with the base
// element's behaviour only. Nothing is rendered.
package core.base.web.lynx;

import g.r.f.o.r.b;

public class LynxRefreshHeader extends b {
}
