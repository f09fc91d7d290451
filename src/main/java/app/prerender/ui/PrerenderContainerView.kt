/*
 * Builds a container view whose layout comes from a root container and sits, invisible, on top of
 * the activity's decor view. Each lifecycle override first asks PatchProxy whether a registered
 * redirect handles the call, returning early if so, and otherwise passes it to the superclass.
 * onParamsParsed also stores the parsed params. attachRootContainer must be called to bind the
 * settings and build the layout; before that, rootContainerView is this view itself and
 * titleBarContainer, params and rifleContainer are null.
 */
package app.prerender.ui

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import g.a.r.b.e.h.g.TypedParams as EventBus
import kit.process.HostContext
import g.a.r.b.f.a.z.ViewComponent
import app.rifle.web.event.RifleCommonRootContainer as BulletRootContainer
import com.bytedance.ies.android.rifle.container.RifleContainerView
import com.bytedance.ies.android.rifle.impl.core.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import rifle.container.RifleContainer

class PrerenderContainerView @JvmOverloads constructor(
        context: Context,
        set: AttributeSet? = null,
        defStyle: Int = 0
): RifleContainerView(context, null, defStyle) {

    /**
     * Shared by all instances and passed to every PatchProxy.proxy call, each call naming a
     * different integer.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // Layout created by the root container; attached to the activity's decor view
    private var rootContainerLayout: ViewGroup? = null

    /**
     * Set only in attachRootContainer, and only when a root layout was created; findViewById can
     * still leave it null.
     */
    var titleBarContainer: ViewGroup? = null
        private set

    /**
     * Stays null until onParamsParsed runs to its end, and stays null if a redirect takes that
     * call.
     */
    var params: EventBus? = null
        private set

    /**
     * Stored before any root container work, so it is non-null after attachRootContainer even when
     * rootContainer is null.
     */
    private var loaderBuilder: RifleContainer? = null

    /** The container settings this view was bound to (null before). */
    val rifleContainer: RifleContainer?
        get() = loaderBuilder

    /**
     * Falls back to this view when no root layout exists, so callers always get a ViewGroup.
     */
    val rootContainerView: ViewGroup
        get() = rootContainerLayout ?: this

    override fun onKitViewCreated(
            viewComponents: List<ViewComponent<out View>>,
            uri: Uri,
            instance: HostContext,
            isSchemaHandled: Boolean
    ) {
        // The Boolean goes into the argument array as the byte 1 or 0.
        if (PatchProxy.proxy(
                        arrayOf(
                                viewComponents,
                                uri,
                                instance,
                                (if (isSchemaHandled) 1 else 0).toByte()
                        ), this, changeQuickRedirect, false, 105099
                ).isSupported
        ) {
            return
        }
        super.onKitViewCreated(viewComponents, uri, instance, isSchemaHandled)
    }

    override fun onLoadFail(uri: Uri, e: Throwable) {
        if (PatchProxy.proxy(arrayOf(uri, e), this, changeQuickRedirect, false, 105096).isSupported) {
            return
        }
        super.onLoadFail(uri, e)
    }

    override fun onParamsParsed(instance: HostContext, uri: Uri, param: EventBus) {
        if (PatchProxy.proxy(arrayOf(instance, uri, param), this, changeQuickRedirect, false, 105094).isSupported) {
            return
        }
        super.onParamsParsed(instance, uri, param)
        // Assigned after super returns, so the superclass code still reads the previous params
        // value.
        this.params = param
    }

    override fun onLoadSuccess(view: View, uri: Uri, instance: HostContext) {
        if (PatchProxy.proxy(arrayOf(view, uri, instance), this, changeQuickRedirect, false, 105098).isSupported) {
            return
        }
        super.onLoadSuccess(view, uri, instance)
    }

    val bulletRootContainer: BulletRootContainer?
        get() {
            // With no arguments the array is empty; a handled redirect's result is cast and
            // returned instead of the inherited rootContainer.
            val patchRedirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 105100)
            return if (patchRedirect.isSupported) {
                patchRedirect.result as BulletRootContainer?
            } else rootContainer
        }

    override fun onLoadStart(uri: Uri) {
        if (PatchProxy.proxy(arrayOf(uri), this, changeQuickRedirect, false, 105097).isSupported) {
            return
        }
        super.onLoadStart(uri)
    }

    override fun attachRootContainer(rifleLoaderBuilder: RifleContainer) {
        if (PatchProxy.proxy(arrayOf(rifleLoaderBuilder), this, changeQuickRedirect, false, 105095).isSupported) {
            return
        }
        this.loaderBuilder = rifleLoaderBuilder
        // Each root container step uses ?. calls, so with a null rootContainer only the builder is
        // stored and this view is added nowhere.
        rootContainer?.load(context, rifleLoaderBuilder, true)
        rootContainer?.containerConfig = this
        val group = rootContainer?.createRootLayout(context)
        if (group != null) {
            rootContainerLayout = group
            titleBarContainer = group.findViewById<ViewGroup>(R.id.rifle_title_bar_container)
        }
        // This view goes into the content container before the root layout is hidden and attached.
        rootContainer?.findContentContainer()?.addView(this)
        // Hidden first, so attaching it to the decor view shows nothing; it is attached only when
        // context is an Activity with a window.
        rootContainerLayout?.setVisibility(View.INVISIBLE)
        // The root layout is shown on top of the hosting activity's decor view
        rootContainerLayout?.let { ((context as? Activity)?.window?.decorView as? ViewGroup)?.addView(it) }
    }
}
