package announcement.edit

import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.accessibility.widget.CommonDialogFragment
import app.common.util.ResUtil
import app.ui.toast2.Toaster
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.announce.AnnouncementInfo
import com.bytedance.android.livesdkapi.announcement.IAnnouncementService

class AnnouncementSettingDialog : CommonDialogFragment() {

    class Holder(@JvmField val dialog: AnnouncementSettingDialog)

    @JvmField
    var viewModel: AnnouncementViewModel? = null

    val logTag = "AnnouncementSettingDialog"

    var requestPage = ""
    var enterFrom = ""
    var liveType = ""
    var isLightTheme = false
    var isFullScreen = false
    var fromPreview = false
    var needShowFanGroupEntry = false
    var showFanGroupEntry = false
    var isLoadingShown = false
    var pendingRefresh = false
    var callback: IAnnouncementService.AnnouncementSettingCallback? = null

    val maxContentLength = 50

    /** The link colour of the dialog's theme, resolved on first use. */
    class ThemeColors(@JvmField val linkColor: Int)

    val themeOf: ThemeColors by lazy {
        ThemeColors(ResUtil.getColor(if (isLightTheme) R.color.garvinia_douyin_light_Link else R.color.garvinia_douyin_dark_Link))
    }

    val fanGroupTimeOptions: List<Long> = listOf(300L, 600L, 1800L, 3600L)

    private var contentFilled = false

    private var keyboardListener: KeyboardVisibilityListener? = null

    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = AnnouncementViewModel.getViewModel(context)
        viewModel?.requestPage = requestPage
        viewModel?.liveType = liveType
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.garvinia_dialog_announcement_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val content = view.findViewById<EditText>(R.id.mEtAnnouncementDialogContent)
        content.filters = arrayOf(TitleInputFilter(this), InputFilter.LengthFilter(maxContentLength))
        content.addTextChangedListener(AnnouncementTextWatcher(this))
        val submit = view.findViewById<TextView>(R.id.mTvAnnouncementSubmitBtn)
        submit.setOnClickListener(ClearContentClickListener(this))
        view.findViewById<TextView>(R.id.mTvAnnouncementDialogTimeDesc).setOnClickListener(AnnouncementSelectClickListener(this))

        keyboardListener = KeyboardVisibilityListener(this).also {
            view.viewTreeObserver.addOnGlobalLayoutListener(it)
        }

        val model = viewModel ?: return
        view.findViewById<TextView>(R.id.mTvAnnouncementDialogTitle).text = model.title
        content.hint = model.hint
        model.announcementInfo.observe(viewLifecycleOwner) { info ->
            if (!contentFilled) {
                contentFilled = true
                content.setText(info.content)
            }
            if (info.reachMaxUpdateLimit) {
                submit.setOnClickListener(DailyLimitClickListener(this))
            }
            setFanGroupParentVisible(info.groupSwitch)
            updateFanGroupTimeDesc(info)
            model.updateSubmitButtonStatus()
        }
        model.dateInfo.observe(viewLifecycleOwner) { schedule ->
            view.findViewById<TextView>(R.id.mTvAnnouncementDialogTimeDesc).text = schedule.formatDate()
        }
        model.submitEnabled.observe(viewLifecycleOwner) { enabled ->
            submit.isEnabled = enabled
            submit.alpha = if (enabled) 1f else 0.5f
        }
        model.submitMessage.observe(viewLifecycleOwner) { message ->
            Toaster.showText(context, message.content)
        }
        model.closeEvent.observe(viewLifecycleOwner) { close ->
            if (close) dismiss()
        }

        val holder = Holder(this)
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(AlphaUpdateListener(holder))
            addListener(ContainerAnimatorListener(holder))
            start()
        }
        model.fetchAnnouncement()
    }

    override fun onDestroyView() {
        keyboardListener?.let { view?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        keyboardListener = null
        super.onDestroyView()
    }

    fun setFanGroupParentVisible(visible: Boolean) {
        findCachedViewById(R.id.mAnnocementFanGroupParent)?.visibility =
            if (visible && needShowFanGroupEntry) View.VISIBLE else View.GONE
    }

    fun updateFanGroupTimeDesc(info: AnnouncementInfo?) {
        val desc = findCachedViewById(R.id.mTvAnnouncementFanGroupTimeDesc) as TextView? ?: return
        val seconds = info?.groupRemindTime ?: 0L
        desc.text = if (seconds > 0) "${seconds / 60}分钟" else ""
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.onDismiss()
    }

    companion object {
        fun show(
            context: Context,
            lightTheme: Boolean,
            requestPage: String,
            enterFrom: String = "",
            liveType: String = "",
            fromPreview: Boolean = false,
            needShowFanGroupEntry: Boolean = false,
            showFanGroupEntry: Boolean = false,
            callback: IAnnouncementService.AnnouncementSettingCallback? = null
        ) {
            val activity = context as? FragmentActivity ?: return
            val dialog = AnnouncementSettingDialog()
            dialog.isLightTheme = lightTheme
            dialog.requestPage = requestPage
            dialog.enterFrom = enterFrom
            dialog.liveType = liveType
            dialog.fromPreview = fromPreview
            dialog.needShowFanGroupEntry = needShowFanGroupEntry
            dialog.showFanGroupEntry = showFanGroupEntry
            dialog.callback = callback
            CommonDialogFragment.showDialog(activity, dialog)
        }
    }
}
