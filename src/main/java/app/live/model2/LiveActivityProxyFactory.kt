/*
 * Builds a LiveActivityProxy for an activity, with a fallback builder. Either may return null.
 */
package app.live.model2

import androidx.fragment.app.FragmentActivity
import com.bytedance.android.livesdkapi.LiveActivityProxy

interface LiveActivityProxyFactory {
    fun createProxy(activity: FragmentActivity): LiveActivityProxy?
    fun createFallbackProxy(activity: FragmentActivity): LiveActivityProxy?
}
