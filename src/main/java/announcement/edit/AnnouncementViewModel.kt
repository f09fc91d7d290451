/*
 * Backs an announcement editing screen: it loads the current announcement, tracks the user's edits
 * to content, schedule and fan groups, validates them, and submits them or toggles the
 * announcement on or off through AnnouncementApi. Edits change the AnnouncementInfo held in
 * announcementInfo in place and set its edit flags. The flags come from comparing against
 * lastContent and currentDateInfo, which applyAnnouncementInfo records. Validation failures and
 * server results reach the UI only through the NextLiveData fields, as ToastMessage or boolean
 * events. Call fetchAnnouncement first, because most methods return early while announcementInfo
 * or dateInfo is empty.
 */
package announcement.edit

import android.content.Context
import android.text.TextUtils
import app.common.util.viewmodel.BaseViewModel
import com.meituan.robust.ChangeQuickRedirect
import app.common.util.rx.RxTransformers
import app.logging.LogUtils
import app.network.api.NetworkManager
import announcement.weekday.AnnouncementSchedule
import announcement.weekday.GroupInfo
import announcement.weekday.WeekdayFormatter
import com.bytedance.android.livesdk.announce.AnnouncementInfo
import com.bytedance.android.livesdk.announcement.AnnouncementApi
import com.bytedance.android.livesdk.announcement.entities.AnnouncementRandomContent
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.ies.sdk.widgets.NextLiveData
import java.text.SimpleDateFormat
import java.util.Date
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

class AnnouncementViewModel: BaseViewModel() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Returns an instance only for a FragmentActivity context, scoped to that activity, so
         * fragments of one activity share the same view model and its edit state; any other
         * context, or null, yields null.
         */
        fun getViewModel(context: Context?): AnnouncementViewModel? {
            if (context != null) {
                if (context is FragmentActivity) {
                    val viewModel = ViewModelProviders.of(context).get(AnnouncementViewModel::class.java)
                    LogUtils.debug(TAG, "get announce view model instance : $viewModel")
                    return viewModel
                }
            }
            LogUtils.debug(TAG, "get announce view model with error context")
            return null
        }
    }

    /**
     * Fields are mutable so the fetch pipeline can flip loading and failed on the posted instance
     * instead of building a new one.
     */
    class FetchState(
        var loading: Boolean = true,
        var refreshing: Boolean = false,
        var failed: Boolean = false
    )
    class ToastMessage(val content: String, val success: Boolean = false)

    /**
     * Set from the fetched info's isValid(); when true, submit skips the overwrite confirmation
     * step.
     */
    var invalidInfo = false

    val pending = NextLiveData<Boolean>()       //提交相关，提交是否进行中
    val announcementInfo = NextLiveData<AnnouncementInfo>() //数据 : 公告信息
    val fetchState = NextLiveData<FetchState>() //加载状态
    val dateInfo  = NextLiveData<AnnouncementSchedule>() //时间相关信息 : 准确日期 | 周重复日
    val randomContent = NextLiveData<AnnouncementRandomContent>() //随机公告内容

    /**
     * Baseline schedule from the last applyAnnouncementInfo; updateDateInfo compares against it
     * with equals to decide editTime.
     */
    private var currentDateInfo: AnnouncementSchedule ?= null  //用于判断时间有没有修改

    val submitEnabled = NextLiveData<Boolean>() //是否可提交
    val enabled = NextLiveData<Boolean>() //编辑开关状态
    val submitMessage = NextLiveData<ToastMessage>() //提交相关提示
    val switchMessage = NextLiveData<ToastMessage>() //开关操作Toast
    val switchSuccess = NextLiveData<Boolean>() //开关操作结果
    val closeEvent    = NextLiveData<Boolean>() //关闭事件

    var title = "" //标题信息
    var requestPage = "" // the setting dialog's request page, for the submit event
    var liveType = "" // the setting dialog's live type, for the submit event
    var subtitle = "" //子标题
    var hint = "" //提示信息
    /**
     * Baseline content from the last applyAnnouncementInfo, so retyping the original text clears
     * editContent again.
     */
    private var lastContent = "" //上次填写的内容

    /**
     * Zero or negative times are ignored, so editFanGroupRemindTime only becomes true for a
     * positive value.
     */
    fun setFanGroupRemindTime(time : Long) {
        if (time > 0) {
            announcementInfo.value?.groupRemindTime = time
            announcementInfo.value?.editFanGroupRemindTime = true
        }
    }

    fun updateContent(content: String) {
        announcementInfo.value?.content = content
        announcementInfo.value?.editContent = lastContent != content
    }

    /**
     * Toggles membership: remove returns false when the id is absent, and only then is it added.
     * The edit flag stays true even if the user toggles back to the original selection.
     */
    fun selectOrUnSelectFanGroup(item: GroupInfo) {
        val info = announcementInfo.value ?: return
        val id = item.groupId.toString()
        if (!info.checkedGroupIdList.remove(id)) {
            info.checkedGroupIdList.add(id)
        }
        info.editFanGroupList = true
    }

    fun updateDateInfo(info: AnnouncementSchedule ?) {
        if (null == info)
            return
        dateInfo.value = info

        // If the user picks the original schedule again, editTime goes back to false.
        announcementInfo.value?.editTime = currentDateInfo != info
    }

    /**
     * isSubmitting true keeps the schedule the user is showing but still resets currentDateInfo,
     * so later edits are compared against the newly applied data.
     */
    fun applyAnnouncementInfo(info: AnnouncementInfo?, isSubmitting: Boolean) {
        if (null == info)
            return
        invalidInfo = !info.isValid()
        val config = LiveConfigSettingKeys.LIVE_ANNOUNCE_EXPLAIN_INFO.value
        info.tipUrl = config.url
        info.tip = config.text
        info.urlDesc = "查看示例"
        // postValue is asynchronous, so announcementInfo.value may still hold the old object right
        // after this call.
        announcementInfo.postValue(info)
        val dateInfo = info.generateDateInfo(info.scheduledTimeText)
        lastContent = info.content
        if (!isSubmitting)
            this.dateInfo.postValue(dateInfo)
        currentDateInfo = dateInfo
    }

    fun fetchAnnouncement(editOnly: Boolean = false) {
        addDisposable(
            NetworkManager.getInstance()
                .getService(AnnouncementApi::class.java)
                .getAnnouncementInfo()
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe {
                    // Each subscription starts with a fresh FetchState, which clears any earlier
                    // failed flag.
                    fetchState.postValue(
                        FetchState(
                            loading = true
                        )
                    )
                }
                .doFinally {
                    // Runs after the success or error callback, so this post also carries the
                    // failed flag set in the error handler.
                    fetchState.value?.loading = false
                    fetchState.postValue(fetchState.value)
                }
                .subscribe({ body ->
                    applyAnnouncementInfo(body.data as AnnouncementInfo?,editOnly)
                }, { t ->
                    LogUtils.debug(TAG, "fetchAnnouncementInfo error ${t.message}")
                    // Not posted here; observers see it through the doFinally post.
                    fetchState.value?.failed = true
                })
        )
    }

    /**
     * Returns false only when the local check rejects an open request; true means the request was
     * sent, and the actual result arrives through switchSuccess and switchMessage.
     */
    fun switchOpenStatus(open: Boolean): Boolean {
        if (open) {
            //本地校验开启操作
            if (!checkAnnounceSwitchOn()) {
                LogUtils.debug(TAG, "local check announce switch status failed! cannot open")
                return false
            }
        }

        addDisposable(
            NetworkManager.getInstance()
                .getService(AnnouncementApi::class.java)
                .switchAnnouncementOpenStatus(open)
                .compose(RxTransformers.applySchedulers())
                .subscribe({ body ->
                    announcementInfo.value?.switchStatus = open
                    LogUtils.debug(
                        TAG,
                        "server check announce switch status : ${body.data.message}"
                    )
                    val msg = body.data.message
                    switchMessage.postValue(ToastMessage(msg))
                    switchSuccess.postValue(true)
                }, {
                    // Any error gets the same generic failure toast, whatever the server reported.
                    switchMessage.postValue(ToastMessage("操作失败"))
                    switchSuccess.postValue(false)
                })
        )

        return true
    }

    /**
     * switch relaxes the empty-content check and resetTime skips the fan group checks in
     * checkSubmitAnnounce.
     */
    fun submit(random : Boolean = false,switch : Boolean = false,resetTime : Boolean = false) {
        val info = announcementInfo.value?: return
        if (!checkSubmitAnnounce(switch,resetTime)) return
        //修改内容后的确认提示
        if (!random && !invalidInfo && info.editContent) {
            val message = "提交后历史公告内容和评论将被覆盖，每日修改次数不超过${info.maxEditContentTime}次，请确认操作"
            submitMessage.value = ToastMessage(message,true)
            return
        }
        val content = announcementInfo.value?.content?:""
        // Hour and minute strings are concatenated before parsing; if the formatter returns "20"
        // and "30", the value sent is 2030. A null schedule or an unparsable string gives 0.
        val hour = dateInfo.value?.let {
            (WeekdayFormatter.formatHour(it.date) + WeekdayFormatter.formatMinute(it.date)).toIntOrNull()
        } ?: 0
        val weekday = WeekdayFormatter.getWeekdayIndices(dateInfo.value)
        // A weekly repeat sends scheduledDate 0 and only the weekday list; a one-off schedule
        // sends the date as an eight-digit year-month-day integer and an empty weekday list.
        val clientTimeMs = if (weekday.isNotEmpty()) {
            0
        } else {
            dateInfo.value?.let {
                try {
                    SimpleDateFormat("yyyyMMdd").format(it.date)
                        .toIntOrNull() ?: 0
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any formatting or parsing failure falls back to 0 instead of aborting the
                    // submit.
                    0
                }
            } ?: 0
        }

        val groupSwitch = announcementInfo.value?.groupSwitch?:false
        val groupIdList = announcementInfo.value?.checkedGroupIdList?: emptyList<String>()
        // Group ids are sent as one comma-separated string, in the order they were checked.
        val groupIdStr  = TextUtils.join(",", groupIdList)
        addDisposable(
            NetworkManager.getInstance()
                .getService(AnnouncementApi::class.java)
                .submitAnnouncement(
                    scheduledTime = hour,
                    scheduledDate = clientTimeMs,
                    scheduledWeekdays = TextUtils.join(",", weekday),
                    content = content,
                    groupSwitch = groupSwitch,
                    groupIds = groupIdStr,
                    groupRemindHours = announcementInfo.value?.groupRemindTime ?: 0
                )
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe { pending.postValue(true) }
                .doFinally {
                    // Clears pending on success, error or disposal alike.
                    pending.postValue(false)
                }
                .subscribe(SubmitResultConsumer<Any?>(this, weekday.toMutableList(), info), AnnouncementSubmitFailureConsumer<Throwable>(this))
        )
    }

    /**
     * Only the first matching branch is reported, so order decides the message. For example, a
     * past one-off date shows the past-time message rather than the ten-minute one. Every call is
     * recorded by trackNoticeSave, with an error source code on failure and null on success.
     */
    private fun checkSubmitAnnounce(switch : Boolean,resetTime: Boolean): Boolean {
        val info = announcementInfo.value ?: return false
        val dateInfo = dateInfo.value ?: return false
        var errorMessage = ""
        var hasError = false
        var errorSource = 0
        when {
            // resetTime bypasses both fan group requirements.
            !resetTime && info.groupSwitch && info.groupRemindTime <= 0 -> {//没有设置提醒粉丝团时间
                hasError = true
                errorMessage = "请设置粉丝群自动提醒时间"
                errorSource = 2
            }
            !resetTime && info.groupSwitch && info.checkedGroupIdList.isEmpty() -> {//没有选择粉丝群
                hasError = true
                errorMessage = "请勾选要提醒的粉丝群"
                errorSource = 3
            }
            !dateInfo.hasSchedule() -> {//没有填写时间
                hasError = true
                errorMessage = "开播时间未填写"
                errorSource = 1
            }
            !switch && info.content.isEmpty() -> {
                hasError = true
                errorMessage = "公告内容未填写"
                errorSource = 4
            }
            // Date checks apply only to one-off schedules; a repeating weekday schedule skips
            // them.
            dateInfo.selectWeekdays.isEmpty() && dateInfo.date?.before(Date()) == true -> {//早于当前时间
                hasError = true
                errorMessage = "选择时间需大于当前时间"
                errorSource = 1
            }
            // 60 * 10 * 1000 ms is a ten-minute margin, so a date in the past or within the next
            // 600000 ms is rejected.
            dateInfo.selectWeekdays.isEmpty() && dateInfo.date?.before(Date(System.currentTimeMillis() + 60 * 10 * 1000)) == true -> {//距离当前时间小于10分钟
                hasError = true
                errorMessage = "设置的预告时间需要晚于当前时间10分钟后"
                errorSource = 1
            }
            // Rejects a submit when none of the four edit flags is set.
            !(info.editContent || info.editTime || info.editFanGroupList || info.editFanGroupRemindTime) -> {//数据未进行修改
                hasError = true
                errorMessage = "未修改公告内容"
                errorSource = 4
            }
            info.auditStatus == 1 -> {//审核中
                hasError = true
                errorMessage = "公告审核中，请勿重复提交"
                errorSource = 0
            }
            else -> {

            }
        }
        if (hasError) {//错误原因在这里做个统计
            LogUtils.debug(
                TAG,
                "cannot submit announce : $errorMessage"
            )
            submitMessage.postValue(ToastMessage(errorMessage, false))
            AnnouncementAnalytics.trackNoticeSave(false,info.groupSwitch,info.checkedGroupIdList.size,errorSource)
            return false
        }
        AnnouncementAnalytics.trackNoticeSave(true,info.groupSwitch,info.checkedGroupIdList.size, null)
        return true
    }

    /**
     * Gate for turning the announcement on. Its messages go to switchMessage, not submitMessage,
     * and it does not log analytics.
     */
    private fun checkAnnounceSwitchOn(): Boolean {
        val info = announcementInfo.value ?: return false
        val dateInfo = dateInfo.value ?: return false
        var errorMessage = ""
        var hasError = false
        when {
            dateInfo.date == null && dateInfo.selectWeekdays.isEmpty() -> {
                hasError = true
                errorMessage = "预告时间未填写"
            }
            info.content.isEmpty() -> {
                hasError = true
                errorMessage = "公告内容未填写"
            }
            // Unlike the submit checks, expiry here is decided by AnnouncementSchedule.isExpired.
            dateInfo.isExpired() -> {
                hasError = true
                errorMessage = "预告时间不合规"
            }
            // auditStatus 2 blocks opening; 1 blocks both opening and submitting.
            info.auditStatus == 2 -> {
                hasError = true
                errorMessage = "公告内容不合规"
            }
            info.auditStatus == 1 -> {//审核中
                hasError = true
                errorMessage = "公告内容审核中"
            }
            else -> {

            }
        }
        if (hasError) {
            LogUtils.debug(
                TAG,
                "cannot open announce : $errorMessage"
            )
            switchMessage.postValue(ToastMessage(errorMessage, false))
            return false
        }
        return true
    }

    fun updateSubmitButtonStatus() {
        /* 检查是否所有内容都填完 : 公告内容 | 时间 | 特定粉丝群(非必填) */
        val model = announcementInfo.value

        // Needs non-empty content plus either a one-off date or at least one weekday; a null model
        // makes this false, so the button stays disabled.
        val allFilled = model?.content?.isNotEmpty() == true && (dateInfo.value?.date != null || dateInfo.value?.selectWeekdays?.isNotEmpty() == true)
        var fanGroupCheck = true
        // Fan group details are required only when groupSwitch is on, and then both a selected
        // group and a positive remind time are needed.
        if (model?.groupSwitch == true && (model.checkedGroupIdList.isEmpty() || model.groupRemindTime <= 0))
            fanGroupCheck = false
        val isEdit = model?.editContent == true || model?.editTime == true || model?.editFanGroupList == true || model?.editFanGroupRemindTime == true
        val isAuditing = model?.auditStatus == 1
        // Holds true when the model reports the limit as not reached, and only then allows
        // submitting.
        val reachMaxUpdateLimit = model?.reachMaxUpdateLimit == false
        val allChecked =  allFilled && fanGroupCheck && reachMaxUpdateLimit && isEdit && !isAuditing
        LogUtils.debug(TAG,"checkSubmitBtnStatus : all filled -> $allFilled , fanGroupCheck -> $fanGroupCheck, edit -> $isEdit , isAuditing -> $isAuditing,upLimit -> $reachMaxUpdateLimit")

        submitEnabled.postValue(allChecked)
    }
}

/**
 * File-level so the companion's getViewModel and the instance methods log under the same tag.
 */
private const val TAG = "announcement"
