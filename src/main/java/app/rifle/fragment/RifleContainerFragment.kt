/*
 * Hosts an existing RifleContainerView inside a PopupManager popup and forwards events to that
 * view. sendEvent wraps each name and JSON object in an EventImpl and passes it to the view's
 * onEvent. reactId is read from the view on every access. Both fields are assigned in init from
 * the constructor arguments.
 */
package app.rifle.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import rifle.container.RifleContainer
import bullet.model.popup.PopupListener
import bullet.popup.BulletPopUpConfig
import bullet.popup.PopupManager
import com.bytedance.ies.android.rifle.container.RifleContainerView
import com.bytedance.ies.android.rifle.impl.core.R
import kit.process.bridge.EventPayload
import org.json.JSONObject

/*
Pop-up fragment hosting rifleContainerView,
 events are passed on to rifleContainerView through onEvent
 */
@SuppressLint("ValidFragment")
class RifleContainerFragment(
    act: Activity,
    containerView: RifleContainerView,
    rifleLoaderBuilder: RifleContainer,
    config: BulletPopUpConfig,
    listener: PopupListener?
) : PopupManager(act, config, listener) {
    @JvmField
    val containerView: RifleContainerView
    @JvmField
    val loaderBuilder: RifleContainer
    override val reactId: String?
        get() = containerView.getReactId()

    override fun sendEvent(name: String, params: JSONObject) {
        containerView.onEvent(EventImpl(name, params))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Tagging the view with this fragment under rifle_pop_up_fragment, before the base class
        // builds the layout, lets code that holds only the view find its popup.
        containerView.setTag(R.id.rifle_pop_up_fragment, this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Here params is typed Any?, while sendEvent passes only a non-null JSONObject.
     */
    class EventImpl(
        override val name: String,
        override val params: Any?
    ) :
        EventPayload

    init {
        this.containerView = containerView
        loaderBuilder = rifleLoaderBuilder
    }
}
