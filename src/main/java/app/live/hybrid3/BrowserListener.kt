package app.live.hybrid3

import android.view.View

/**
 * Told about a hybrid (Lynx or web) view's life by the container that loads it; every hook does
 * nothing unless a listener overrides it. Some events arrive under several names, as the
 * containers report them.
 */
open class BrowserListener {
    /** The view was created (before its content loads). */
    open fun onViewCreated(lynxView: View) {}

    /** The view's runtime is ready for its content. */
    open fun onRuntimeReady(lynxView: View) {}

    open fun onLynxViewReady(lynxView: View) {}

    open fun onViewReady(view: View) {}

    /** Loading of a page started. */
    open fun onPageStart(lynxView: View) {}

    open fun onStart() {}

    /** The content loaded. */
    open fun onLoadSuccess(lynxView: View) {}

    open fun onPageLoaded(view: View) {}

    open fun onPageReady(view: View) {}

    /** The first frame was rendered. */
    open fun onRenderFinished(lynxView: View) {}

    /** The view's address changed to [url]. */
    open fun onUrlLoaded(view: View, url: String) {}

    /** The content failed to load, with the failure's message when one is known. */
    open fun onLoadFailed(lynxView: View, msg: String?) {}

    open fun onLoadFailed() {}

    open fun onFailed(lynxView: View, msg: String?) {}

    open fun onReceiveError(lynxView: View, msg: String?) {}

    open fun onLoadFail() {}

    open fun onLoadError() {}

    open fun onError() {}

    /** The Lynx content cannot be shown and the container falls back to the web page. */
    open fun onFallback() {}

    open fun onFallBack() {}

    open fun fallbackToWeb() {}

    open fun reportFallback() {}

    open fun openWebView() {}

    open fun onReplaceWebFragment() {}

    open fun onSuccess() {}

    open fun onLoaded() {}

    /** The view was closed / destroyed. */
    open fun onClose() {}

    open fun onDestroy() {}
}
