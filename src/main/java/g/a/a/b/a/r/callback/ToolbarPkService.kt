package g.a.a.b.a.r.callback

import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.liveinteract.api.data.LinkAutoMatchModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.event3.findViewModel
import app.live.pk.link.LinkRoomServiceHolder

/**
 * Toolbar control surface, resolved at run time from the data context registry rather than
 * injected.
 */
public interface ToolbarPkService {
    public fun clearToolbar()

    public fun hideToolbar()

    public fun onAutoMatch(linkAutoMatchModel: LinkAutoMatchModel?)

    public fun refreshToolbar()

    public fun resetToolbar()

    /**
     * Integer arguments on these setters are passed through as given; no range is enforced at this
     * interface.
     */
    public fun setToolbarCount(i: Int)

    public fun setToolbarHint(str: String?)

    public fun setToolbarImage(imageModel: ImageModel?)

    public fun setToolbarIndex(i: Int)

    public fun setToolbarMode(i: Int)

    public fun setToolbarState(i: Int)

    public fun showTip(str: String?)

    public fun showToolbarText(str: String?)

    public companion object Holder {
        public var changeQuickRedirect: ChangeQuickRedirect? = null

        public fun getService(): ToolbarPkService? {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                19589
            )
            // A supported patch result short-circuits the registry lookup; whatever the patch
            // returns, including null, is returned as is.
            if (patchProxyResult.isSupported) {
                return (patchProxyResult.result as ToolbarPkService?)
            }
            // The lookup key differs in style from the other services' keys, so it must match the
            // registration name exactly, not a naming convention.
            // Null is returned if the holder is absent or is not a LinkRoomServiceHolder; a
            // non-null value of the wrong type would fail the cast.
            return (findViewModel("IToolbarPkService") as? LinkRoomServiceHolder)?.service?.value as ToolbarPkService?
        }
    }
}
