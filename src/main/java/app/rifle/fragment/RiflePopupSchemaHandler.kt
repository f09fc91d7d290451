/*
 * Opens a popup for a schema by finding a container view and container already stored in the
 * shared popupViews map, using a key taken from the popup config bundle. It wraps that pair in a
 * RifleContainerFragment and shows it through the activity's fragment manager. The pair must be
 * registered before openSchema is called, or the call returns false. Each shown fragment is added
 * to the PopupFragment controller list, which getPopups copies. The layout and view getters all
 * forward to a nullable delegate.
 */
package app.rifle.fragment

import android.content.Context
import android.net.Uri
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.bytedance.ies.android.rifle.container.RifleContainerView
import bullet.model.ContainerDelegate
import bullet.model.PageView
import bullet.model.PopupProvider
import bullet.model.ViewFactory
import bullet.model.base.BasePopupProvider
import sdk.web.hybrid.bullet.service.api.popup.PopupConfig
import bullet.popup.BulletPopUpConfig
import bullet.popup.PopupManager as PopupFragment
import rifle.container.RifleContainer
import sdk.web.hybrid.rifle.core.feature.popup.RiflePopUpListener
import java.util.concurrent.ConcurrentHashMap

class RiflePopupSchemaHandler(
    @Suppress("UNUSED_PARAMETER") delegate: ContainerDelegate? = null
) : BasePopupProvider(), PopupProvider {

    /**
     * Each of the four view and layout getters forwards to the delegate, so each returns null
     * while the delegate is null.
     */
    override fun getPopupView(context: Context): PageView? {
        return delegate?.let {
            it.createView(context)
        }
    }

    override fun getContentView(context: Context): ViewFactory? {
        return delegate?.let {
            it.createHeader(context)
        }
    }

    override fun getMaskLayoutParams(): FrameLayout.LayoutParams? {
        return delegate?.let {
            it.layoutParams
        }
    }

    override fun getPopupLayoutParams(): FrameLayout.LayoutParams? {
        return delegate?.let {
            it.createLayoutParams()
        }
    }

    // The constructor argument is ignored; no delegate is ever set.
    private val delegate: ContainerDelegate? = null

    /**
     * Returns false when the context is not a FragmentActivity, when the bundle lacks the hash
     * key, or when no pair is stored under that key; the return inside let exits openSchema
     * directly.
     */
    override fun openSchema(context: Context, schema: Uri, config: PopupConfig): Boolean {
        if (context is FragmentActivity) {
            val popUpConfig = BulletPopUpConfig.obtain(schema, config.bundle, context)
            val componentId =
                config.bundle.getString("popup_rifle_container_view_hash")
            if (componentId != null) {
                val view = popupViews[componentId]

                view?.let { (conView, con) ->
                    return try {
                        val fragment = RifleContainerFragment(
                            context,
                            conView,
                            con,
                            popUpConfig,
                            config.listener
                        )
                        if (config.listener is RiflePopUpListener) {
                            (config.listener as RiflePopUpListener).bottomSheetCallback?.let {
                                fragment.setOnBottomSheetCallback(it)
                            }
                        }
                        // Registering the fragment as a controller before show lets getPopups list
                        // it; any throwable here or in show makes the method report false.
                        PopupFragment.addController(fragment)
                        fragment.show(
                            context.supportFragmentManager,
                            "RiflePopUp"
                        )
                        true
                    } catch (th: Throwable) {
                        false
                    }
                }
            }
        }
        return false
    }

    override fun getPopups(): List<PopupFragment> {
        return PopupFragment.getControllers().toList()
    }

    companion object {
        /**
         * Keyed by the string read from popup_rifle_container_view_hash and shared across all
         * handler instances; being a ConcurrentHashMap, it can be written and read from different
         * threads.
         */
        val popupViews =
            ConcurrentHashMap<String, Pair<RifleContainerView, RifleContainer>>()
    }

}
