/*
 * Builds and shows ban notice dialogs for a live room, using BanTipsDialog for the layout and
 * small View.OnClickListener classes for its buttons. showBanDialog turns a ban API response into
 * a title, a remaining-time text from formatBanTime and an appeal link rewritten with
 * replaceQueryParameter. It then wires the detail, ok and appeal listeners, which share the
 * dialog, enterFrom and banType and each log a click event. showLinkBanDialog covers the on-mic
 * ban from a BanUser and wires only the link detail and dismiss listeners. Every method first
 * offers the call to the Robust PatchProxy hook and returns early when the hook reports the call
 * as supported.
 */
package app.live.chatroom.listener

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import app.common.util.ResUtil
import app.common.util.ScreenUtils2
import app.core.ServiceLocator
import app.linker.model.BanUser
import app.live.config3.BanInfo
import app.live.interaction.BanTipsDialog
import app.live.stats.EventTracker
import app.logging.LogUtils
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.utility.R.plurals
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import live.util2.LiveUtils

/**
 * BanDialog 辅助类，包含显示禁用弹窗的通用逻辑。
 */
object BanDialogHelper {
    /**
     * Robust patch hook read by every PatchProxy.proxy call made by this object's own methods.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 格式化禁用时间文本
     *
     * @param formatResId 包含动态参数的字符串资源Id
     * @param response ban接口返回的Response3
     */
    fun formatBanTime(formatResId: Int, response: ApiResponse3<BanInfo>): String {
        val proxy: PatchProxyResult =
            PatchProxy.proxy(arrayOf(formatResId, response), this, changeQuickRedirect, false, 13302)
        // When a patch handles the call, its String result replaces the whole computation below.
        if (proxy.isSupported) {
            return proxy.result as String
        }
        val sb = StringBuilder()
        // remainSec holds whole minutes, not seconds: ban start plus duration minus the current
        // time (now scaled down by 1000), divided by 60 and truncated. Example: banTime 1000, now
        // 1000000 and banDuration 5400 give (1000 - 1000 + 5400) / 60 = 90.
        var remainSec =
            ((response.data.banTime - response.extra.now / 1000 + response.data.banDuration) / 60).toInt()
        // Under an hour only minutes are shown; zero or negative counts also land here and are
        // printed as they are.
        if (remainSec < 60) {
            sb.append(remainSec)
            sb.append(ScreenUtils2.getQuantityString2(plurals.garvinia_core_time_minute, remainSec))
        } else if (remainSec < 1440) {
            // 90 minutes gives hour 1 and minute 30, each appended as a number followed by its
            // plural unit; an exact hour still appends a zero minute part.
            val hour = remainSec / 60
            sb.append(hour)
            sb.append(ScreenUtils2.getQuantityString2(plurals.garvinia_core_time_hour, hour))
            val minute = remainSec - hour * 60
            sb.append(minute)
            sb.append(ScreenUtils2.getQuantityString2(plurals.garvinia_core_time_minute, minute))
        } else {
            // From 1440 minutes (one day) on, leftover minutes are dropped: 3000 gives day 2 and
            // hour (3000 % 1440) / 60 = 2.
            val day = remainSec / 1440
            sb.append(day)
            sb.append(ScreenUtils2.getQuantityString2(plurals.garvinia_core_time_day, day))
            val hour = remainSec % 1440 / 60
            sb.append(hour)
            sb.append(ScreenUtils2.getQuantityString2(plurals.garvinia_core_time_hour, hour))
        }
        // The joined number-and-unit text fills the single argument of formatResId.
        return ResUtil.getFormattedString(formatResId, sb.toString())
    }

    /**
     * 禁用弹窗
     *
     * @param context 上下文
     * @param response ban接口返回的Response3
     * @param titleResId 设置title的字符串资源id
     * @param formatResId 包含动态参数的设置Content的字符串资源Id[formatBanTime]
     * @param banType 禁用类型(link, pk)
     */
    fun showBanDialog(
        context: Context?,
        response: ApiResponse3<BanInfo>,
        titleResId: Int,
        formatResId: Int,
        banType: String
    ) {
        // A null context ends the call silently, so no dialog is shown and no show event is
        // logged.
        if (PatchProxy.proxy(arrayOf(context, response, titleResId, formatResId, banType), this, changeQuickRedirect, false, 13306).isSupported ||
            context == null
        ) {
            return
        }
        // 格式化禁用时间文本
        val formattedTime =
            if (response.data.isBannedForever) ResUtil
                .getString(R.string.garvinia_live_being_banned_tip_forever) else formatBanTime(
                formatResId,
                response
            )
        // Any banType other than pk, including link, maps to link_popup; this value is also
        // appended to the detail and appeal URLs.
        val enterFrom = if (banType == "pk") "pk_popup" else "link_popup"

        // The dialog's views are nullable, so each setup call below is skipped when that view is
        // absent.
        val dialog = BanTipsDialog(context)
        dialog.titleText?.setText(context.resources?.getString(titleResId))
        dialog.contentText?.setText(formattedTime)
        dialog.tipsEnterText?.setText(context.resources?.getString(R.string.garvinia_ban_tips_enter))
        // The detail, ok and appeal listeners all receive the same formattedTime, response,
        // enterFrom and banType captured here.
        dialog.tipsEnterContainer?.setOnClickListener(
            BanDetailClickListener(
                dialog,
                context,
                titleResId,
                formattedTime,
                response,
                enterFrom,
                banType
            )
        )
        dialog.rightButton?.setText(context.resources?.getString(R.string.garvinia_interact_pk_dialog_banned_tips_known))
        dialog.rightButton?.setOnClickListener(
            BanOkClickListener(
                dialog,
                context,
                titleResId,
                formattedTime,
                response,
                enterFrom,
                banType
            )
        )

        // 申诉链接
        var appealUrl = response.data.appealUrl
        // The appeal link carries another URL in its url parameter; enter_from is added to that
        // inner URL, not the outer one, and the rewritten inner URL replaces the old value. Links
        // without a url parameter are kept unchanged.
        if (appealUrl != null) {
            val parse = Uri.parse(appealUrl)
            // 为内嵌的 url 参数追加 enter_from
            val parsedUrl = parse.getQueryParameter("url")
            if (parsedUrl != null) {
                val uriBuilder = Uri.parse(parsedUrl).buildUpon()
                uriBuilder.appendQueryParameter("enter_from", enterFrom)
                val url = uriBuilder.build().toString()
                // replaceQueryParameter encodes the new inner URL and moves the url parameter to
                // the end of the query.
                appealUrl = Uri.parse(appealUrl).replaceQueryParameter("url", url).toString()
            }
        }

        // 申诉链接为空，不显示
        if (TextUtils.isEmpty(appealUrl)) {
            // A null or empty appeal link hides both the appeal button and the spacer text,
            // leaving only the ok button.
            dialog.leftButton?.setVisibility(View.GONE)
            dialog.paddingText?.setVisibility(View.GONE)
        } else {
            dialog.leftButton?.setText(context.resources?.getString(R.string.garvinia_interact_pk_dialog_banned_tips_appeal))
            dialog.leftButton?.setOnClickListener(
                BanAppealClickListener(
                    dialog,
                    appealUrl,
                    context,
                    titleResId,
                    formattedTime,
                    response,
                    enterFrom,
                    banType
                )
            )
        }

        // The show event is logged only after the dialog is shown, tagged with the raw banType
        // rather than enterFrom.
        dialog.show()

        val params: MutableMap<String, String> = HashMap()
        params["ban_type"] = banType
        EventTracker.getInstance()
            .sendLog("audience_ban_feature_disable_popup_show", params)
    }

    /**
     * 替换 uri 中指定的 query 参数，其余参数保持不变
     */
    private fun Uri.replaceQueryParameter(key: String, newValue: String): Uri {
        val proxy: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any>(this, key, newValue), this@BanDialogHelper, changeQuickRedirect, false, 13307)
        if (proxy.isSupported) {
            return proxy.result as Uri
        }
        // Rebuilds the query from scratch: every other name is re-appended with its first value,
        // then key is appended once with newValue, so all earlier values of key are dropped.
        val builder = buildUpon().clearQuery()
        for (name in queryParameterNames) {
            if (name != key) {
                builder.appendQueryParameter(name, getQueryParameter(name))
            }
        }
        builder.appendQueryParameter(key, newValue)
        return builder.build()
    }

    /**
     * 麦上禁言
     *
     * @param context 上下文
     * @param banUser 禁言用户信息
     * @param isAnchor 是否是主播
     */
    fun showLinkBanDialog(context: Context, banUser: BanUser, isAnchor: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(context, banUser, isAnchor), this, changeQuickRedirect, false, 13304).isSupported) {
            return
        }
        // Logs the whole BanUser at error level on each call.
        LogUtils.error("garvinia_link", "showAudienceLinkBanDialog " + banUser)
        val dialog = BanTipsDialog(context)
        dialog.titleText?.setText(context.resources?.getString(R.string.garvinia_interact_paid_link_banned_title))
        // 主播和观众显示的文案不同
        dialog.contentText?.setText(if (isAnchor) banUser.anchorExplain else banUser.audienceExplain)
        // 主播才有“详情”入口
        if (isAnchor && !TextUtils.isEmpty(banUser.url)) {
            dialog.tipsEnterText?.setVisibility(View.VISIBLE)
            dialog.tipsEnterIcon?.setVisibility(View.VISIBLE)
            dialog.tipsEnterText?.setText(context.resources?.getString(R.string.garvinia_ban_tips_enter))
            dialog.tipsEnterContainer?.setOnClickListener(
                LinkBanInfoClickListener(
                    dialog, context, isAnchor, banUser
                )
            )
        } else {
            dialog.tipsEnterText?.setVisibility(View.GONE)
            dialog.tipsEnterIcon?.setVisibility(View.GONE)
        }
        dialog.rightButton?.setText(context.resources?.getString(R.string.garvinia_know))
        // This dialog keeps a single button: the appeal button and spacer are always hidden,
        // whatever the role.
        dialog.leftButton?.setVisibility(View.GONE)
        dialog.paddingText?.setVisibility(View.GONE)
        dialog.rightButton?.setOnClickListener(BanDismissClickListener(dialog))
        dialog.show()
    }

    /**
     * 禁用弹窗详情点击事件
     */
    class BanDetailClickListener(
        private val dialog: BanTipsDialog,
        private val context: Context,
        titleResId: Int,
        private val formattedTime: String,
        private val response: ApiResponse3<BanInfo>,
        private val enterFrom: String,
        private val banType: String
    ) : View.OnClickListener {
        /**
         * Each listener class has its own patch hook, separate from the object's.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * 进入禁言详情页时，在url里加参数 `enter_from`
         */
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 13293).isSupported) {
                return
            }
            // If detailUrl is null, no page opens and the dialog stays open, but the click is
            // still logged.
            val detailUrl = response.data.detailUrl
            var url: String? = null
            if (detailUrl != null) {
                // enter_from is appended after whatever query detailUrl already has.
                val uriBuilder = Uri.parse(detailUrl).buildUpon()
                uriBuilder.appendQueryParameter("enter_from", enterFrom)
                url = uriBuilder.build().toString()
            }
            if (url != null) {
                val buildBrowserPage = ServiceLocator.getService(
                    IBrowserService::class.java
                ).buildFullScreenWebPage(
                    context, url
                )
                val resources = context.resources
                // Opens the detail page full screen with the ban info title and no navigation bar,
                // then closes the notice.
                buildBrowserPage.setTitle(resources?.getString(R.string.garvinia_ban_info))
                    .setHideNavBar(true).openFullScreen()
                dialog.dismiss()
            }
            val params: MutableMap<String, String> = HashMap()
            params["ban_type"] = banType
            params["click_position"] = "ban_detail"
            EventTracker.getInstance().sendLog("audience_ban_feature_disable_popup_click", params)
        }
    }

    /**
     * 禁用弹窗确定点击事件
     */
    class BanOkClickListener(
        private val dialog: BanTipsDialog,
        context: Context,
        titleResId: Int,
        private val formattedTime: String,
        response: ApiResponse3<BanInfo>,
        private val enterFrom: String,
        private val banType: String
    ) : View.OnClickListener {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 13294).isSupported) {
                return
            }
            // Only closes the dialog and logs the ok click; no page is opened.
            this.dialog.dismiss()
            val params: MutableMap<String, String> = HashMap()
            params["ban_type"] = this.banType
            params["click_position"] = "ok"
            EventTracker.getInstance().sendLog("audience_ban_feature_disable_popup_click", params)
        }
    }

    /**
     * 禁用弹窗Appeal点击事件
     */
    class BanAppealClickListener(
        private val dialog: BanTipsDialog,
        private val appealUrl: String?,
        context: Context,
        titleResId: Int,
        private val formattedTime: String,
        response: ApiResponse3<BanInfo>,
        private val enterFrom: String,
        private val banType: String
    ) : View.OnClickListener {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 13295).isSupported) {
                return
            }
            // The appeal link was already rewritten in showBanDialog; the room action handler
            // opens it with the dialog's own context. A null link leaves the dialog open but still
            // logs the click.
            if (this.appealUrl != null) {
                ServiceLocator.getService(
                    IRoomService::class.java
                )
                    .actionHandler().handle(this.dialog.context, this.appealUrl)
                this.dialog.dismiss()
            }
            val params: MutableMap<String, String> = HashMap()
            params["ban_type"] = this.banType
            params["click_position"] = "appeal"
            EventTracker.getInstance().sendLog("audience_ban_feature_disable_popup_click", params)
        }
    }

    /**
     * 麦上禁言详情点击事件
     */
    class LinkBanInfoClickListener(
        private val dialog: BanTipsDialog,
        private val context: Context,
        isAnchor: Boolean,
        private val banUser: BanUser
    ) : View.OnClickListener {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 13298).isSupported) {
                return
            }
            // Same flow as the ban detail page but driven by banUser.url and with no click event
            // logged; a null url leaves the dialog open.
            val url = this.banUser.url
            if (url != null) {
                ServiceLocator.getService(
                    IBrowserService::class.java
                ).buildFullScreenWebPage(
                    this.context, url
                ).setTitle(
                    this.context.resources
                        ?.getString(R.string.garvinia_ban_info)
                ).setHideNavBar(true)
                    .openFullScreen()
                this.dialog.dismiss()
            }
        }
    }

    /**
     * 麦上禁言点击”知道了“
     */
    class BanDismissClickListener(private val dialog: BanTipsDialog) :
        View.OnClickListener {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 13299).isSupported) {
                return
            }
            // Closes the on-mic ban dialog without logging any event.
            this.dialog.dismiss()
        }
    }
}
