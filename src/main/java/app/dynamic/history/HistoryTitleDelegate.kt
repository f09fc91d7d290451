/*
 * Supplies the header row of a history list: a list delegate inflates the row and hands each
 * HistoryTitleItem to a HistoryTitleHolder, which styles the row for a light or dark theme once in
 * its constructor and then reflects the item's allHidden flag through a toggle button. When the
 * user flips that toggle, the holder restyles the toggle and icon and sends a hide-all or open-all
 * request through DynamicApi, subscribed on an I/O thread and observed on the main thread. The
 * holder's binding flag must wrap each programmatic setChecked so those changes send no request.
 * Each method first asks PatchProxy whether to skip its own body.
 */
package app.dynamic.history

import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.dynamic.DynamicApi
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import app.dorradex.feed.DynamicListPresenter
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.dynamic.model.BaseModel
import app.network.api.NetworkManager
import app.core.ServiceLocator

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The constructor flags pass unchanged to every holder created in c, so all rows from one delegate
 * share the same theme, control visibility and presenter.
 */
class HistoryTitleDelegate(private val isLightTheme: Boolean, private val showControls: Boolean, private val adapterProvider: DynamicListPresenter) : u.a.a.c<HistoryTitleDelegate.HistoryTitleItem, HistoryTitleDelegate.HistoryTitleHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Binds a row by forwarding the item to the holder; all per-item display state comes from
     * HistoryTitleHolder.bind.
     */
    override fun a(holder: HistoryTitleDelegate.HistoryTitleHolder, item: HistoryTitleItem) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, item), this, changeQuickRedirect, false, 57484).isSupported) return
        holder.bind(item)
    }

    override fun c(inflater: LayoutInflater, parent: ViewGroup): HistoryTitleDelegate.HistoryTitleHolder {
        // If PatchProxy reports the call as supported, its result is cast and returned instead of
        // inflating a new row.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(inflater, parent), this, changeQuickRedirect, false, 57483)
        if (result.isSupported) return result.result as HistoryTitleDelegate.HistoryTitleHolder
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        return HistoryTitleDelegate.HistoryTitleHolder(inflater.inflate(R.layout.garvinia_dynamic_item_history_title_v2, parent, false), isLightTheme, showControls, adapterProvider)
    }

    /**
     * showPublish only sets the publish link's visibility in bind, while the mutable allHidden
     * becomes the toggle's checked state on each bind.
     */
    class HistoryTitleItem(val showPublish: Boolean, var allHidden: Boolean) : BaseModel()

    class HistoryTitleHolder(view: View, private val isLightTheme: Boolean, private val showControls: Boolean, val adapterProvider: DynamicListPresenter) : RecyclerView.ViewHolder(view) {

        /**
         * Starts false and is only ever set to true, by bind for an item with allHidden false or
         * by any real toggle change, so a recycled holder keeps it across rebinds. Example: a
         * fresh holder bound to allHidden false sets it true, so the user's first check already
         * shows the hide-all toast.
         */
        private var userToggled = false

        /**
         * True only while bind calls setChecked; the checked-change listener returns at once while
         * it is set.
         */
        private var binding = false

        private val titleView: TextView = view.findViewById(R.id.tv_title)
        private val publishView: TextView = view.findViewById(R.id.tv_publish)
        private val titleContainer: LinearLayout = view.findViewById(R.id.dynamic_title_container)
        private val hideToggle: ToggleButton = view.findViewById(R.id.toggle_hide)
        private val toggleIcon: ImageView = view.findViewById(R.id.toggle_iv)

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            // These static helpers forward to the instance methods, each behind its own PatchProxy
            // check, and the toggle listener reaches styling and requests only through them.
            @JvmStatic
            fun onClosed(holder: HistoryTitleHolder) {
                if (PatchProxy.proxy(arrayOf<Any?>(holder), null, changeQuickRedirect, true, 57475).isSupported) return
                holder.showClosedStyle()
            }

            @JvmStatic
            fun onOpened(holder: HistoryTitleHolder) {
                if (PatchProxy.proxy(arrayOf<Any?>(holder), null, changeQuickRedirect, true, 57481).isSupported) return
                holder.showOpenedStyle()
            }

            @JvmStatic
            fun handleAllHide(holder: HistoryTitleHolder) {
                if (PatchProxy.proxy(arrayOf<Any?>(holder), null, changeQuickRedirect, true, 57482).isSupported) return
                holder.hideAllVideos()
            }

            @JvmStatic
            fun handleAllOpen(holder: HistoryTitleHolder) {
                if (PatchProxy.proxy(arrayOf<Any?>(holder), null, changeQuickRedirect, true, 57476).isSupported) return
                holder.openAllVideos()
            }
        }

        /**
         * Theme colours, the bold title and control visibility are applied once here rather than
         * in bind, so they stay fixed for the holder's lifetime; only the toggle state, its style
         * and the publish link's visibility change per item.
         */
        init {
            val paint: TextPaint = titleView.getPaint()
            paint.setFakeBoldText(true)
            if (isLightTheme) {
                titleView.setTextColor(ResUtil.getColor(R.color.garvinia_douyin_light_TextPrimary))
                publishView.setTextColor(ResUtil.getColor(R.color.garvinia_new_dynamic_history_gray_50))
                titleContainer.setBackgroundResource(R.drawable.garvinia_new_dynamic_history_title_background_light)
            } else {
                titleView.setTextColor(ResUtil.getColor(R.color.garvinia_douyin_dark_TextPrimary))
                publishView.setTextColor(ResUtil.getColor(R.color.garvinia_new_dynamic_history_white_50))
                titleContainer.setBackgroundResource(R.drawable.garvinia_new_dynamic_history_title_background_dark)
            }
            // Visibility 0 is VISIBLE and 8 is GONE; with showControls false the toggle and icon
            // stay gone, but bind can still make publishView visible when showPublish is true,
            // without the arrow or click listener set here.
            if (showControls) {
                publishView.setVisibility(0)
                toggleIcon.setVisibility(0)
                hideToggle.setVisibility(0)
                publishView.setCompoundDrawablesWithIntrinsicBounds(null, null, ResUtil.getDrawable(if (isLightTheme) R.drawable.garvinia_dynamic_new_arrow_light else R.drawable.garvinia_dynamic_new_arrow_dark), null)
                publishView.setOnClickListener(PublishClickListener)
            } else {
                publishView.setVisibility(8)
                hideToggle.setVisibility(8)
                toggleIcon.setVisibility(8)
            }
            // setChecked in bind also fires this listener; changes made while binding are ignored,
            // so only the user's changes send a hide or open request to the server.
            hideToggle.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    if (PatchProxy.proxy(arrayOf<Any?>(buttonView, (if (isChecked) 1 else 0).toByte()), this, changeQuickRedirect, false, 57469).isSupported) return
                    if (binding) return
                    // Checked means every history video is hidden.
                    if (isChecked) {
                        // The toast appears only when controls are shown and userToggled is
                        // already true.
                        if (showControls && userToggled) {
                            ToastUtils.showResToast(R.string.garvinia_live_dynamic_history_hide_all_toast)
                        }
                        // Checking applies the opened style, so the opened style marks the
                        // all-hidden state and the closed style the all-shown state; the style
                        // changes at once, before the request completes.
                        onOpened(this@HistoryTitleHolder)
                        handleAllHide(this@HistoryTitleHolder)
                        userToggled = true
                    } else {
                        onClosed(this@HistoryTitleHolder)
                        handleAllOpen(this@HistoryTitleHolder)
                        userToggled = true
                    }
                }
            })
        }

        fun bind(data: HistoryTitleItem) {
            if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 57474).isSupported) return
            binding = true
            // CompoundButton fires its listener only when the checked state actually changes, so
            // rebinding with the same value triggers nothing even apart from the binding flag.
            hideToggle.setChecked(data.allHidden)
            binding = false
            if (!data.allHidden) {
                userToggled = true
            }
            // After setChecked this reads data.allHidden back, so true gives the opened style and
            // false the closed style.
            if (hideToggle.isChecked()) {
                showOpenedStyle()
            } else {
                showClosedStyle()
            }
            // Applied last, so on every bind this overrides the publishView visibility chosen in
            // init.
            if (data.showPublish) {
                publishView.setVisibility(0)
            } else {
                publishView.setVisibility(8)
            }
        }

        fun hideAllVideos() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57478).isSupported) return
            // The request is built anew on each call, subscribed on an I/O thread and delivered to
            // the two consumers on the main thread, so they may touch views.
            NetworkManager.getInstance().getService(DynamicApi::class.java).hideVideo(0L, "", true)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(HideAllSuccessConsumer(this), HideAllErrorConsumer(this))
        }

        fun openAllVideos() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57480).isSupported) return
            // Mirrors hideAllVideos with openVideo and the show-all consumers; reached when the
            // user unchecks the toggle.
            NetworkManager.getInstance().getService(DynamicApi::class.java).openVideo(0L, "", true)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShowAllSuccessConsumer(this), ShowAllErrorConsumer(this))
        }

        /**
         * Only the toggle's text colour and the icon change here; title and background keep what
         * init set.
         */
        fun showOpenedStyle() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57479).isSupported) return
            if (isLightTheme) {
                hideToggle.setTextColor(ResUtil.getColor(R.color.garvinia_new_dynamic_history_title_cancel_hide_light))
                toggleIcon.setImageDrawable(ResUtil.getDrawable(R.drawable.garvinia_dynamic_new_open_all_light))
            } else {
                hideToggle.setTextColor(ResUtil.getColor(R.color.garvinia_douyin_dark_Link))
                toggleIcon.setImageDrawable(ResUtil.getDrawable(R.drawable.garvinia_dynamic_new_open_all_dark))
            }
        }

        /**
         * Counterpart of showOpenedStyle, used when the user unchecks the toggle and by bind for
         * items with allHidden false.
         */
        fun showClosedStyle() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57477).isSupported) return
            if (isLightTheme) {
                hideToggle.setTextColor(ResUtil.getColor(R.color.garvinia_new_dynamic_history_gray_34))
                toggleIcon.setImageDrawable(ResUtil.getDrawable(R.drawable.garvinia_dynamic_new_hide_all_light))
            } else {
                hideToggle.setTextColor(ResUtil.getColor(R.color.garvinia_new_dynamic_history_white_34))
                toggleIcon.setImageDrawable(ResUtil.getDrawable(R.drawable.garvinia_dynamic_new_hide_all_dark))
            }
        }

        /**
         * One shared listener object, attached in init only when showControls is true; it holds no
         * holder state because it takes the context from the clicked view.
         */
        object PublishClickListener : View.OnClickListener {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 57468).isSupported) return
                // Hands a fixed scheme link to the room service's action handler, which handles it
                // with the clicked view's context.
                ServiceLocator.getService(IRoomService::class.java).actionHandler().handle(v.getContext(), "sslocal://webcast_webview?url=https%3A%2F%2Fpages.example%2Flive_publish%2Findex.html%3Fenter_from%3Dunpublished%26type%3Dfullscreen%26hide_nav_bar%3D1%26hide_status_bar%3D0%26status_bar_color%3Dwhite%26web_bg_color%3D%23ff161823%26forbid_right_back%3D1")
            }
        }
    }
}
