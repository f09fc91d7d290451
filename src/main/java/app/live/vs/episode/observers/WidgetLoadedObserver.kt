/*
 * Once the widget-loaded signal arrives, opens the fragment's panelUrl through the
 * ILiveActionHandler service with the fragment's context, then clears panelUrl so a repeat signal
 * passes null instead of the same URL. The KVData payload only goes to PatchProxy and is not read
 * otherwise.
 */
package app.live.vs.episode.observers

import androidx.lifecycle.Observer
import app.core.ServiceLocator
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class WidgetLoadedObserver<T>(@JvmField val fragment: VSVideoFragment) : Observer<T> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(data: T?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(data as KVData?),
                this,
                changeQuickRedirect,
                false,
                52153
            ).isSupported
        ) {
            ServiceLocator.getService(ILiveActionHandler::class.java)
                .handle(fragment.context, fragment.panelUrl)
            fragment.panelUrl = null
        }
    }
}
