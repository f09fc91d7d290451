/*
 * Binds one row of the barrage settings list: a red dot, an icon, a text label and a selected
 * state taken from the shared barrage setting, plus a click listener and observers. bindSwitchItem
 * reads the singleton VSBarrageSettingDataContext for the current setting, the dialog-visibility
 * flag and the composite disposable that holds its subscriptions. The listener, consumer and
 * runnable objects it creates all receive this holder and the item. The companion functions let
 * code outside the class reach the private helpers. Saving a new BarrageStyle writes it under the
 * portrait or the landscape key and posts a matching event.
 */
package app.vs.danmaku.block

import app.prefs.LiveSettingKeys2
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.chatroom.ui.RedDotView
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import app.common.util.visibleOrGone
import app.events.EventBus
import live.vs.barrage.filter.BarrageSettingEvent
import live.vs.barrage.filter.SettingHolder
import live.vs.barrage.filter.VSBarrageSettingDataContext
import barrage.reddot.RedDotHelper
import app.live.config2.BarrageStyle
import app.prefs.LivePluginProperties

/**
 * Row holder. Subscriptions made in bind go into the shared composite disposable and are also
 * tracked by the holder so a rebind can drop them.
 */
class BarrageSwitchViewHolder(
    itemView: View,
    var dataCenter: DataCenter?
) : RecyclerView.ViewHolder(itemView) {
    val mSwitchIcon = itemView.findViewById<ImageView>(R.id.switch_icon)

    val mReddot = itemView.findViewById<RedDotView>(R.id.red_dot)

    val mSwitchText = itemView.findViewById<TextView>(R.id.switch_text)

    /**
     * Holds only the subscriptions from the most recent bind. Each bind empties it before adding
     * new ones.
     */
    private val bindDisposables = mutableListOf<Disposable>()

    fun bindSwitchItem(item: SwitchItem) {
        // If PatchProxy reports the call as supported, the method returns at once and none of its
        // own body runs. Every method in both files opens with this check.
        if (PatchProxy.proxy(
                arrayOf<Any?>(item),
                this,
                changeQuickRedirect,
                false,
                50879
            ).isSupported
        ) {
            return
        }

        val dataContext = VSBarrageSettingDataContext.getInstance()
        // Disposing alone would leave the old entries in the shared composite. delete removes them
        // without disposing them a second time.
        bindDisposables.forEach {
            it.dispose()
            dataContext?.compositeDisposable?.value?.delete(it)
        }
        bindDisposables.clear()
        val setting = dataContext?.barrageSetting?.value
        // A reddotType with no registered condition hides the dot, because the null result is not
        // equal to true.
        mReddot.visibleOrGone(
            RedDotHelper.redDotConditions[item.reddotType]?.updateClickState(dataCenter) == true
        )
        // itemType is passed straight in as a drawable resource id.
        mSwitchIcon.setImageResource(item.itemType)
        mSwitchText.setText(item.description)
        // With no setting value yet, the icon's selected state is left as it was.
        setting?.let {
            // onSettingChange turns the whole setting into this row's on/off state.
            val isOpen = item.onSettingChange.invoke(setting)
            mSwitchIcon.isSelected = isOpen
        }
        itemView.setOnClickListener(SwitchClickListener(this, item))
        // Each bind adds a new subscription. Rebinding a recycled holder disposes the earlier ones
        // first.
        dataContext?.barrageSetting?.asObservable()?.subscribe(
            SwitchStateConsumer<Any?>(this, item)
        )?.also { bindDisposables.add(it) }?.let(::addDisposable)

        // Only items with a reset callback take part in visibility handling. If the dialog is
        // already showing, the check is posted to the view's queue so it runs later instead of
        // during bind.
        if (item.onReset != null) {
            if (dataContext?.dialogShow?.value == true) {
                itemView.post(ItemExposeRunnable(this, item))
            }
            // This covers later changes of the dialog-visibility flag. The current value was
            // handled just above.
            dataContext?.dialogShow?.asObservable()?.subscribe(
                VisibleStateConsumer<Any?>(this, item)
            )?.also { bindDisposables.add(it) }?.let(::addDisposable)
        }
    }

    private fun vsNotifyDataSettingChange(style: BarrageStyle) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(style),
                this,
                changeQuickRedirect,
                false,
                50883
            ).isSupported
        ) {
            return
        }

        // A vertical stream saves the style under the portrait key and posts SettingHolder. Every
        // other case falls through to the landscape key and posts BarrageSettingEvent.
        if (VSBarrageSettingDataContext.getInstance()?.isVerticalStream?.value == true) {
            LiveSettingKeys2.VS_BARRAGE_PORTRAIT_SETTING.set(style)
            EventBus.getInstance().post(SettingHolder(style))
            return
        }
        LiveSettingKeys2.VS_BARRAGE_SETTING.set(style)
        EventBus.getInstance().post(BarrageSettingEvent(style))
    }

    /**
     * Returns null when the context or its composite is missing. The subscription is then tracked
     * only in bindDisposables.
     */
    fun addDisposable(disposable: Disposable): Boolean? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(disposable),
            this,
            changeQuickRedirect,
            false,
            50881
        )
        if (result.isSupported) {
            return result.result as Boolean?
        }

        return VSBarrageSettingDataContext.getInstance()?.compositeDisposable?.value?.add(
            disposable
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Gives outside callers access to the private extension below.
         */
        fun revealIfVisible(holder: BarrageSwitchViewHolder, item: SwitchItem, view: View) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(holder, item, view),
                    null,
                    changeQuickRedirect,
                    true,
                    50882
                ).isSupported
            ) {
                return
            }
            holder.revealItemIfVisible(
                item,
                view
            )
        }

        /**
         * Gives outside callers access to the private save-and-post helper.
         */
        fun notifySettingChange(holder: BarrageSwitchViewHolder, style: BarrageStyle) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(holder, style),
                    null,
                    changeQuickRedirect,
                    true,
                    50884
                ).isSupported
            ) {
                return
            }
            holder.vsNotifyDataSettingChange(style)
        }

        // Runs the item's reset callback once the view is visible, waiting for a scroll if it is not yet.
        private fun BarrageSwitchViewHolder.revealItemIfVisible(item: SwitchItem, view: View) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(item, view),
                    this,
                    changeQuickRedirect,
                    false,
                    50880
                ).isSupported
            ) {
                return
            }

            item.onReset?.let { callback ->
                val rect = Rect()
                // The boolean that getLocalVisibleRect returns is ignored; only the rect's height
                // decides. For example, top 0 and bottom 48 give 48 > 0, so the callback runs at
                // once.
                view.getLocalVisibleRect(rect)
                if (rect.bottom - rect.top > 0) {
                    callback.invoke()
                } else {
                    // When no height is visible, the callback is handed to a scroll listener along
                    // with the same rect and view.
                    view.viewTreeObserver.addOnScrollChangedListener(
                        ScrollVisibilityListener(
                            rect,
                            callback,
                            view
                        )
                    )
                }
            }
        }
    }
}
