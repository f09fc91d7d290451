package app.lynx

import app.hybrid.HybridView

/**
 * A hybrid view rendered by Lynx; callers tell it apart from the web-view form ("lynx" or "h5").
 */
interface LynxHybridView : HybridView
