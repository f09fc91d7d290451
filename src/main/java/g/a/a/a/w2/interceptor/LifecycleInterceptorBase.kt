/*
 * Gives empty defaults for every lifecycle callback, so subclasses override only the ones they
 * need and still implement onMessage.
 */
package g.a.a.a.w2.interceptor

import app.lifecycle.state2.LifecycleListener
import com.ss.ugc.live.sdk.message.interfaces.IInterceptor

abstract class LifecycleInterceptorBase : IInterceptor, LifecycleListener {
    override fun onStart() {}
    override fun onResume() {}
    override fun onPause() {}
    override fun onRelease() {}
    override fun onBackgroundChanged(isOnTop: Boolean) {}
}
