/*
 * Implements the announcement service: it registers itself with the service locator when
 * constructed, answers whether an announcement may be shown, and opens the dialogs and builds the
 * views used to edit it. Most state lives in the AnnouncementViewModel looked up for each context;
 * the service reads its announcementInfo and dateInfo and attaches observers to submitMessage,
 * pending and announcementInfo that react to later changes. The sticker switch is one lazily built
 * preference value, shared by the status getter, the setter and announcementIsOpen. Calls that
 * attach observers first need contextIsValid to pass, because they cast the context to
 * LifecycleOwner.
 */
package com.bytedance.android.livesdk.announcement

import announcement.edit.AnnouncementAnalytics
import announcement.edit.AnnouncementEntryDialog
import announcement.edit.AnnouncementSettingDialog
import announcement.edit.AnnouncementViewModel
import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.annotation.Keep
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.network.api.NetworkManager
import app.core.ServiceLocator
import app.logging.LogUtils
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.announce.AnnouncementInfo
import announcement.fangroup.AnnouncementEntryHolder
import announcement.fangroup.AnnouncementSwitchHolder
import announcement.instruction.AnnouncementInstructionDialog
import app.announcement.time.dialog.AnnouncementTimeSettingDialog
import com.bytedance.android.livesdk.config.LiveSettingKeys
import app.live.listeners.HostService
import announcement.weekday.AnnouncementSchedule
import com.bytedance.android.livesdkapi.announcement.IAnnouncementService
import app.live.prefs.PrefValue
import io.reactivex.Observable

@Keep
class AnnouncementServiceImpl : IAnnouncementService {
    companion object {
        const val EXP1 = 1
        const val ONLINE = 0
    }

    /**
     * Registration runs in the constructor, so ServiceLocator can hand out this service only after
     * some code has created an instance.
     */
    init {
        ServiceLocator.register(IAnnouncementService::class.java, this)
        LogUtils.debug("announcement", "register announcement service impl")
    }

    /**
     * The initializer always yields false, so getNeedShowFanGroupEntry returns false and
     * openAnnouncementSettingDialog always tells the dialog not to show the fan group entry.
     */
    private val needShowFanGroupEntryDelegate = lazy {
        false
    }
    /**
     * StickerSwitchProvider is the initializer: the PrefValue is built on first access, and that
     * same object is reused by every later read and write.
     */
    private val stickerSwitchDelegate = lazy(StickerSwitchProvider)

    private fun getStickerSwitch(): PrefValue<Boolean> = stickerSwitchDelegate.value

    override fun getNeedShowFanGroupEntry(): Boolean = needShowFanGroupEntryDelegate.value

    override fun currentAnnouncementStickerSwitchStatus(): Boolean {
        return getStickerSwitch().get()!!
    }

    override fun announcementIsOpen(context: Context): Boolean {
        if (context == null) {
            LogUtils.debug("announcement", "announcementIsOpen ->  null context")
            return false
        }
        // Passing null as the fallback means nothing is seeded into the view model; a view model
        // with no info, or no view model at all, gives null and a false result.
        val info = getAnnouncementInfo(context, null)
        if (info == null) {
            LogUtils.debug("announcement", "announcementIsOpen ->  null announcement info")
            return false
        }
        LogUtils.debug(
            "announcement",
            "announcementIsOpen -> enable : ${enable()} " +
                "; isValid : ${info.isValid} ; time text : ${info.scheduledTimeText} " +
                "; audit status : ${info.auditStatus}; stickerSwitch : ${getStickerSwitch().get()}"
        )

        // All five checks must pass and are evaluated left to right, so the preference is read
        // only when the others hold. For example, a valid, switched-on announcement with non-empty
        // time text but auditStatus 1 gives false.
        return enable() &&
            info.isValid &&
            info.switchStatus == true &&
            (info.scheduledTimeText.isNotEmpty() && info.auditStatus == 3) &&
            getStickerSwitch().get()!!
    }

    override fun changeAnnounceStickSwitchStatus(canOpen: Boolean) {
        LogUtils.debug("announcement", "changeAnnounceStickSwitchStatus canOpen : $canOpen")
        getStickerSwitch().set(canOpen)
    }

    override fun jumpToDynamicPage(context: Context, requestPage: String, anchorId: String, secUid: String) {
        LogUtils.debug(
            "announcement",
            "jumpToDynamicPage : requestPage -> $requestPage" +
                " , anchorId -> $anchorId" +
                " , secUid -> $secUid"
        )
        // A non-numeric anchorId such as "abc" becomes 0 both in the bundle's user_id and in the
        // id passed to startDynamic, while "123" becomes 123 in both.
        val bundle = Bundle().apply {
            putLong("user_id", anchorId.toLongOrNull() ?: 0L)
            putString("request_page", requestPage)
            putString("sec_uid", secUid)
        }
        (GarviNiaSDKContext.getHostService() as HostService).hostAction.startDynamic(
            context,
            anchorId.toLongOrNull() ?: 0L, bundle
        )
    }

    override fun openAnnouncementInstructionDialog(context: Context, lightTheme: Boolean) {
        AnnouncementInstructionDialog.show(context, lightTheme)
    }

    override fun openAnnouncementTimeSettingDialog(
        context: Context,
        lightTheme: Boolean,
        requestPage: String,
        newDateCallback: ((AnnouncementSchedule) -> Unit)?
    ) {
        LogUtils.debug("announcement", "openAnnouncementTimeSettingDialog ->  requestPage : $requestPage")

        // This check must come before the LifecycleOwner casts below, which would throw for a
        // context that is not a lifecycle owner.
        if (!contextIsValid(context)) {
            LogUtils.debug("announcement", "openAnnouncementTimeSettingDialog invalid context")
            return
        }

        context?.let {
            AnnouncementViewModel.getViewModel(context)?.apply {
                // One shared observer instance shows a toast for each message the view model
                // posts.
                submitMessage.observe(context as LifecycleOwner, StickerMessageObserver.instance)

                // When pending turns true, the current dateInfo is handed to newDateCallback; a
                // null callback is replaced by a no-op.
                pending.observe(
                    context as LifecycleOwner,
                    SwitchChangeObserver(this, context, newDateCallback ?: {}, lightTheme, requestPage)
                )

                // The dialog starts from the view model's current schedule, and
                // SettingsResultCallback writes the chosen schedule back only when the switch is
                // turned on.
                AnnouncementTimeSettingDialog.show(
                    it, dateInfo.value, SettingsResultCallback(this),
                    lightTheme, requestPage
                )
            }
        }
    }

    override fun openAnnouncementSettingDialog(
        context: Context,
        lightTheme: Boolean,
        cancelable: Boolean,
        requestPage: String?,
        enterFrom: String,
        callback: IAnnouncementService.AnnouncementSettingCallback?
    ) {
        LogUtils.debug("announcement", "openAnnouncementSettingDialog -> "+ " enterFrom: $enterFrom")
        // A null requestPage is passed on as an empty string.
        AnnouncementSettingDialog.show(
            context, lightTheme, requestPage ?: "",
            enterFrom, "", cancelable, getNeedShowFanGroupEntry(), callback = callback
        )
    }

    override fun operateAnnouncementFromStickPanel(
        context: Context,
        stickerSetCallback: IAnnouncementService.AnnouncementStickerCallback?
    ) {
        LogUtils.debug("announcement", "operateAnnouncementFromStickPanel")
        if (!contextIsValid(context)) {
            LogUtils.debug("announcement", "operateAnnouncementFromStickPanel invalid context")
            return
        }
        AnnouncementViewModel.getViewModel(context)?.run {
            // The view model is passed as both viewModel and panelViewModel, and the observer is
            // attached before submit() so that later changes to announcementInfo reach it.
            announcementInfo.observe(
                context as LifecycleOwner,
                StickPanelInfoObserver(
                    this,
                    this@AnnouncementServiceImpl,
                    context,
                    this,
                    stickerSetCallback
                )
            )
            submit()
        }
    }

    /**
     * The context must be an Activity that is also a LifecycleOwner and is not finishing; an
     * application context, for example, gives false.
     */
    fun contextIsValid(context: Context?): Boolean {
        val activity = context as? Activity
        val lifecycle = context as? LifecycleOwner
        return context != null && lifecycle != null && activity != null && !activity.isFinishing
    }

    override fun getAnnouncementInfo(context: Context, info: AnnouncementInfo?): AnnouncementInfo? {
        LogUtils.debug("announcement", "getAnnouncementInfo")
        // Returns null when no view model exists for the context. If the view model holds no info
        // and a fallback is given, the fallback is stored in the LiveData and returned, so later
        // reads see it. LiveData's value setter must run on the main thread.
        return AnnouncementViewModel.getViewModel(context)?.run {
            val value = announcementInfo.value
            if (value == null && info != null) {
                LogUtils.debug("announcement", "getAnnouncementInfo : use default announce info -> $info")
                announcementInfo.value = info
                return info
            } else if (value == null) {
                LogUtils.debug("announcement", "announcement service : get announcement info null")
            }
            return value
        }
    }

    override fun setAnnouncementInfo(context: Context, info: AnnouncementInfo?) {
        LogUtils.debug("announcement", "setAnnouncementInfo")
        // Does nothing when no view model exists for the context.
        AnnouncementViewModel.getViewModel(context)?.run {
            applyAnnouncementInfo(info, false)
        }
    }

    override fun openAnnouncementSettingEntryDialog(
        context: Context,
        lightTheme: Boolean,
        requestPage: String,
        entryListener: IAnnouncementService.AnnouncementEntryListener?
    ) {
        LogUtils.debug("announcement", "openAnnouncementSettingEntryDialog -> requestPage : $requestPage")
        // On close, the info is read again and the listener gets the switch state, content and
        // time text, plus a flag that is true if either content or time was edited; the listener
        // is not called when no info exists.
        AnnouncementEntryDialog.show(context, lightTheme, requestPage, object : AnnouncementEntryDialog.OnCloseListener{
            override fun onClose() {
                getAnnouncementInfo(context,null)?.apply {
                    entryListener?.onSettingSaved(switchStatus, content, scheduledTimeText, editContent || editTime)
                }
            }
        }, "")
    }

    override fun createAnnouncementEntryWidget(
        context: Context,
        lightTheme: Boolean,
        requestPage: String,
        dismissCallback: IAnnouncementService.AnnouncementCloseCallback?,
        liveType: String,
        showFanGroupEntry: Boolean,
        useCachedInfo: Boolean
    ): Any {
        LogUtils.debug("announcement", "createAnnouncementEntryWidget -> requestPage : $requestPage")
        // The context is not passed to the widget.
        return AnnouncementEntryWidget(lightTheme, requestPage, dismissCallback, liveType, showFanGroupEntry, useCachedInfo)
    }

    override fun createAnchorAnnouncementDynamicViewHolder(
        context: Context,
        lightTheme: Boolean,
        anchorId: String,
        announcementSwitchChangeAction: (() -> Unit)
    ): RecyclerView.ViewHolder {
        LogUtils.debug("announcement", "createAnchorAnnouncementDynamicViewHolder ->  lightTheme : $lightTheme")
        return AnnouncementSwitchHolder(context, lightTheme, anchorId, announcementSwitchChangeAction)
    }

    override fun createAudienceAnnouncementDynamicViewHolder(
        context: Context,
        secUid: String,
        lightTheme: Boolean,
        requestPage: String,
        anchorId: String
    ): RecyclerView.ViewHolder {
        LogUtils.debug(
            "announcement",
            "createAudienceAnnouncementDynamicViewHolder ->  requestPage : $requestPage, lightTheme : $lightTheme"
        )
        return AnnouncementEntryHolder(context, secUid, lightTheme, requestPage, anchorId)
    }

    override fun logAnnouncementShow(requestPage: String, anchorId: String) {
        LogUtils.debug("announcement", "logAnnouncementShow -> requestPage : $requestPage  anchorId : $anchorId")
        AnnouncementAnalytics.trackAnnounceUserShow(requestPage, anchorId)
    }

    override fun subscribeAnnouncement(secAnchorId: String, subscribe: Boolean): Observable<*> {
        LogUtils.debug("announcement", "subscribeAnnouncement -> " +
                " secAnchorId : $secAnchorId ; subscribe : $subscribe")
        // The Observable is returned as built by the API service, and the caller decides when to
        // subscribe and on which threads.
        return NetworkManager.getInstance().getService(AnnouncementApi::class.java).subscribeAnnouncement(secAnchorId, subscribe)
    }

    override fun enable(): Boolean {
        // The setting is read again on every call, so a changed setting affects the next
        // announcementIsOpen check.
        return LiveSettingKeys.LIVE_ANNOUNCEMENT_ENABLE.value
    }

    /**
     * Once the time dialog reports a result, this stores the chosen schedule and submits with the
     * switch on; when the switch is closed it does nothing.
     */
    class SettingsResultCallback(
        private val viewModel: AnnouncementViewModel
    ) : IAnnouncementService.AnnouncementSwitchListener {

        override fun onSwitchChanged(dateInfo: AnnouncementSchedule, isSwitchOpen: Boolean) {
            if (isSwitchOpen) {
                viewModel.updateDateInfo(dateInfo)
                // only the second argument is given, the others keep their defaults
                viewModel.submit(switch = true)
            }
        }
    }
}
