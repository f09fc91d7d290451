/*
 * Shows a page that PrerenderContainerView has already built. onCreateView takes the container's
 * root view off its current parent, normally the decor view where bindLoaderBuilder parked it,
 * makes it visible and returns it as the fragment's view. When no container is set, it returns an
 * empty View instead, so container must be assigned before the view is created for the prepared
 * page to appear. onViewCreated then reports the host view as created and shown and registers the
 * pre-render type. onDestroy tears the container down. The remaining lifecycle overrides only
 * check the Robust patch and then defer to AbsFragment.
 */
package app.prerender.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.uikit.base.AbsFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import rifle.bridge.host.loader.ResourceLoadHelper
import rifle.container.prerender.PreRenderType

class PrerenderFragment : AbsFragment() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Assigned by the caller before onCreateView; the setter only stores the value.
     */
    var container: PrerenderContainerView? = null
        set (container) {
            field = container
        }

    var helper: ResourceLoadHelper? = null

    /**
     * Like the other plain lifecycle overrides here, this runs the superclass method unless a
     * Robust patch takes the call.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 105086).isSupported) {
            return
        }
        super.onActivityCreated(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.proxy(arrayOf(requestCode, resultCode, data), this, changeQuickRedirect, false, 105083).isSupported) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 105075).isSupported) {
            return
        }
        super.onAttach(context)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (PatchProxy.proxy(arrayOf(newConfig), this, changeQuickRedirect, false, 105081).isSupported) {
            return
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 105073).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater, group: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // A patch handling this call provides the fragment's view through result.
        val patchRedirect = PatchProxy.proxy(arrayOf(inflater, group, savedInstanceState), this, changeQuickRedirect, false, 105078)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as View?
        }
        
        // Reuse the pre-rendered root view, detaching it from its previous parent first
        var containerView: View? = container?.rootContainerView
        // A View may have only one parent, so it is detached from the decor view or wherever it
        // sits; otherwise the fragment framework's addView would throw IllegalStateException.
        val parent = containerView?.getParent()
        (parent as? ViewGroup)?.removeView(containerView)
        
        if (containerView != null) {
            // Undoes the INVISIBLE set in bindLoaderBuilder now that the view belongs to the
            // fragment.
            containerView.setVisibility(View.VISIBLE)
        } else {
            // The placeholder keeps the fragment's view non-null when no container was supplied.
            containerView = View(getContext())
        }
        return containerView
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 105084).isSupported) {
            return
        }
        // The fragment's own teardown runs first, then the container gets onHostDestroy before
        // release; both are skipped when container is null.
        super.onDestroy()

        container?.onHostDestroy()
        container?.release()
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 105088).isSupported) {
            return
        }
        super.onDestroyView()
    }

    override fun onDetach() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 105087).isSupported) {
            return
        }
        super.onDetach()
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 105085).isSupported) {
            return
        }
        super.onPause()
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 105080).isSupported) {
            return
        }
        super.onResume()
    }

    override fun onStart() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 105074).isSupported) {
            return
        }
        super.onStart()
    }

    override fun onStop() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 105071).isSupported) {
            return
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 105076).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // The container hears that the host view exists before it is told the view is shown, and
        // both happen before the type registration.
        container?.onHostViewCreated()
        container?.onHostShow()
        // Registers PreRenderType.PRE_RENDER under the PreRenderType class with the container's
        // provider factory; nothing is registered when container or providerFactory is null.
        container?.providerFactory?.register(PreRenderType::class.java, PreRenderType.PRE_RENDER)
    }
}
