/*
 * A bottom dialog for the link settings. On create it wires the profile manager and payment rows
 * to click handlers and feeds the config to two state consumers. Both subscriptions live in one
 * CompositeDisposable that ends when the window detaches. triggerPaymentSchema builds a URL from
 * the payment setting's schema, adds the paid count, limit time and a fixed height, and passes it
 * to the action handler.
 */
package app.interact.link

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.core.ServiceLocator
import app.live.config.PayLinkSchemas
import app.live.player.user.BraveVelConfig
import app.live.room.SchemaUrlUtils
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class EvroNexSettingDialog(
    val room: Room?,
    context: Context,
    val activity: Activity?,
    val isAnchor: Boolean,
    val isPortrait: Boolean,
    val seatIndex: Int,
    val dataCenter: DataCenter?
) : Dialog(context, com.bytedance.android.live.ui.R.style.garvinia_common_bottom_dialog_normal) {

    val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.garvinia_dialog_interact_video_talk_setting)
        // The window is null-checked. It is pinned to the bottom at full width, with height
        // wrapping the content.
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        findViewById<View>(R.id.profile_manager_container)?.setOnClickListener(ProfileManagerClickListener(this))
        val paymentClick = ViewClickFunction(this)
        findViewById<View>(R.id.payment_option)?.setOnClickListener { paymentClick(it) }
        // The observable is cold and has no subscribeOn, so each of the two subscribes below calls
        // getEvroNexConfig again on the subscribing thread. Results are delivered on the main
        // thread.
        val config = Observable.fromCallable { BraveVelConfig.getEvroNexConfig() }
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(config.subscribe(PaymentStateConsumer<Any>(this)))
        disposables.add(config.subscribe(PlayModeStateConsumer<Any>(this)))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // dispose, unlike clear, leaves the composite unusable: anything added to it later is
        // disposed at once.
        disposables.dispose()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun triggerPaymentSchema(dialog: EvroNexSettingDialog) {
            val schemas: PayLinkSchemas? = LiveSettingKeys.LINK_PAYMENT_CONFIG.value
            var url = schemas?.paidTurnonSchema
            // isEmpty is true for both null and "", so a missing setting or schema returns without
            // opening anything.
            if (TextUtils.isEmpty(url)) {
                return
            }
            val args = HashMap<String, String>()
            args["paid_count"] = BraveVelConfig.getEvroNexPaidCount().toString()
            args["limit_time"] = BraveVelConfig.getEvroNexLimitTime().toString()
            args["height"] = "483"
            // url is non-null here because isEmpty returned false. All three args go in as decimal
            // strings.
            url = SchemaUrlUtils.buildSchemaUrlWithFallback(url!!, args)
            ServiceLocator.getService(ILiveActionHandler::class.java).handle(dialog.context, url)
        }
    }
}
