/*
 * Builds the hybrid page containers: a fragment for full pages, a dialog for popups and a card
 * view with a preset width. Each entry first passes its arguments and changeQuickRedirect to
 * PatchProxy.proxy, and returns the proxy's result when isSupported is true; otherwise it runs its
 * own body. Page and popup parameters come from HybridTypeResolver. They go into the fragment's or
 * dialog's arguments bundle as a Parcelable, beside the given BaseWebViewClient. The popup path
 * climbs the context's wrapper chain with findFragmentActivity to reach a fragment manager that
 * can show the dialog.
 */
package annie

import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.hybrid.config.HybridTypeResolver
import app.hybrid.container.bridge.HybridCardView
import app.service2.ServiceLocator
import app.view.BaseWebViewClient
import annie.hybrid.popup.HybridHost
import annie.hybrid.view.AnnieFragment
import card.item.ItemProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.hybrid.component.HybridCard
import hybrid.view.fragment.BaseDialog
import hybrid.view.fragment.HybridFragment

object AnnieLauncher {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun getDefaultFragment(): AnnieFragment {
        val patchRedirect =
            PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, true, 297)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as AnnieFragment
        }
        // The fragment from the registered ItemProvider is used when there is one; a null item
        // falls back to a new AnnieFragment.
        val fragment = ServiceLocator.getService(ItemProvider::class.java).getItem()
        return fragment ?: AnnieFragment()
    }

    @JvmStatic
    fun createLynxFragment(
        uri: Uri,
        commonLifecycle: BaseWebViewClient,
        extraParams: Bundle?,
    ): HybridFragment {
        val patchRedirect =
            PatchProxy.proxy(arrayOf(uri, commonLifecycle, extraParams), null, changeQuickRedirect, true, 292)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as HybridFragment
        }
        val fragment =
            getDefaultFragment()
        val bundle = Bundle()
        fragment.commonLifecycle = commonLifecycle
        // extraParams may be null. The resolved parameters go into a new bundle under
        // "hybrid_common_vo", and that bundle replaces any arguments the provided fragment already
        // had.
        val param = HybridTypeResolver.getPageParams(uri, extraParams)
        bundle.putParcelable("hybrid_common_vo", param)
        fragment.arguments = bundle

        fragment.commonLifecycle = commonLifecycle

        return fragment
    }

    @JvmStatic
    fun createPopupDialog(
        context: Context,
        uri: Uri,
        commonLifecycle: BaseWebViewClient,
    ): BaseDialog? {
        val patchRedirect =
            PatchProxy.proxy(arrayOf(context, uri, commonLifecycle), null, changeQuickRedirect, true, 293)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as BaseDialog?
        }
        val options = Bundle()
        val params = HybridTypeResolver.createPopParams(uri)
        options.putParcelable("hybrid_pop_vo", params)

        val dialog = HybridHost()
        dialog.commonLifecycle = commonLifecycle
        dialog.arguments = options

        val activity = context.findFragmentActivity()

        // The dialog is shown only when both an activity and its supportFragmentManager are found;
        // the return inside this block skips the null return below.
        activity?.supportFragmentManager?.also {
            dialog.show(it, "Annie Dialog")
            return dialog
        }

        // 找不到可用的 FragmentActivity 时不展示弹窗
        return null
    }

    fun Context.findFragmentActivity(): FragmentActivity? {
        val patchRedirect =
            PatchProxy.proxy(arrayOf(this), this@AnnieLauncher, changeQuickRedirect, false, 294)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as FragmentActivity?
        }
        // Walks the baseContext chain. For example, a ContextThemeWrapper around a
        // FragmentActivity unwraps once and returns the activity, while a chain ending in a
        // Context that is neither type returns null.
        return when (this) {
            is FragmentActivity -> this
            is ContextWrapper -> baseContext.findFragmentActivity()
            else -> null
        }
    }

    @JvmStatic
    fun createLoadFragment(
        context: Context,
        uri: Uri,
        commonLifecycle: BaseWebViewClient,
        presetWidth: Int,
    ): HybridCard {
        val patchRedirect =
            PatchProxy.proxy(arrayOf(context, uri, commonLifecycle, presetWidth), null, changeQuickRedirect, true, 295)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as HybridCard
        }
        val param = HybridTypeResolver.getPageParams(uri)
        // presetWidth is applied only when the resolved parameters carry lynxParam; otherwise it
        // is dropped and the card is built without it.
        param.lynxParam?.presetWidth = presetWidth
        return HybridCardView(
            context,
            param,
            commonLifecycle
        )
    }
}
