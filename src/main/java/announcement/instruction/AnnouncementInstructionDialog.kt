/*
 * Shows a bottom dialog that explains where a live announcement appears. Its sections come from a
 * config setting, or from built-in sample sections when that setting is empty. They are flattened
 * into one list of headers and pictures for a RecyclerView. The companion show() is the entry
 * point and sets the light or dark choice before the fragment is shown. The lazily built
 * DialogTheme then colours the container, title, divider and close icon in onViewCreated, while
 * the window itself is sized and placed in onActivityCreated.
 */
package announcement.instruction

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.widget.CommonDialogFragment
import app.common.util.ResUtil
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.live.model.AnnouncementInstructionImage
import com.bytedance.android.livesdk.live.model.AnnouncementInstructionInfo
import com.bytedance.android.livesdk.live.model.AnnouncementInstructionTitle

class AnnouncementInstructionDialog : CommonDialogFragment() {

    companion object {

        /**
         * Does nothing unless context is a FragmentActivity. A fragment already under the tag is
         * reused and is shown again only if it is not added, so a second call while it is open
         * does nothing. A reused instance keeps the lightTheme it was made with; only a newly made
         * instance takes the argument.
         */
        fun show(context: Context, lightTheme: Boolean) {
            if (context !is FragmentActivity) return
            val fm = context.supportFragmentManager
            if (fm.findFragmentByTag("AnnouncementInstructionDialog") is AnnouncementInstructionDialog) {
                val dialog = fm.findFragmentByTag("AnnouncementInstructionDialog") as AnnouncementInstructionDialog
                if (dialog.isAdded) {
                    return
                }
                dialog.show(fm, "AnnouncementInstructionDialog")
            } else {
                val dialog = AnnouncementInstructionDialog()
                dialog.lightTheme = lightTheme
                dialog.show(fm, "AnnouncementInstructionDialog")
            }
        }
    }

    /**
     * Must be set before the first getDialogTheme() call, because themeLazy reads it only once.
     */
    private var lightTheme = false

    /**
     * The default values are the dark resources, and each default is looked up only when an
     * instance is built without that argument.
     */
    class DialogTheme(
        val bgColorRes: Drawable = ResUtil.getDrawable(R.drawable.garvinia_bg_prelive_setting),
        val textColor: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_TextPrimary),
        val dividerColor: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_DialogDivider),
        val closeDrawable: Drawable = ResUtil.getDrawable(R.drawable.garvinia_ic_close),
    )

    /**
     * Built on first access and then cached for the fragment's life, so changing lightTheme
     * afterwards does not change the colours.
     */
    private val themeLazy: DialogTheme by lazy {
        if (lightTheme) {
            DialogTheme(
                bgColorRes = ResUtil.getDrawable(R.drawable.garvinia_bg_light_announcement_dialog),
                textColor = ResUtil.getColor(R.color.garvinia_douyin_light_TextPrimary),
                dividerColor = ResUtil.getColor(R.color.garvinia_douyin_light_DialogDivider),
                closeDrawable = ResUtil.getDrawable(R.drawable.garvinia_ic_close_black),
            )
        } else {
            DialogTheme()
        }
    }

    fun getDialogTheme(): DialogTheme {
        return themeLazy
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here because DialogFragment creates the dialog after onCreate, and a
        // style set later is not applied to it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.garvinia_CommonBottomDialogFast_DimDisable)
        customStyleEnabled = true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The no-title feature is requested before super.onActivityCreated, because that is where
        // DialogFragment sets the dialog's content view, and requesting a window feature after
        // that throws.
        dialog!!.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(true)
        }
        super.onActivityCreated(savedInstanceState)
        // Window settings come after super so that they apply to the dialog's prepared window. The
        // window is full width, 73% of the screen height (a 2000 px screen gives 1460 px) and
        // pinned to the bottom. Its background is transparent so only the container's themed
        // background shows.
        dialog!!.window?.apply {
            setGravity(Gravity.BOTTOM)
            val params = WindowManager.LayoutParams.MATCH_PARENT
            val height = ((ResUtil.getSystemScreenHeight()) * 0.73f).toInt()
            setLayout(params, height)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached here, because the dialog adds it to its own window.
        return inflater.inflate(R.layout.garvinia_dialog_announcement_instruction, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { ctx ->
            view.findViewById<RecyclerView>(R.id.mRvAnnouncementInstructionDialog).apply {
                layoutManager = LinearLayoutManager(ctx)
                var values = LiveConfigSettingKeys.LIVE_ANNOUNCE_INSTRUCTION_INFO.value
                // Fall back to the built-in instructions when the setting is empty
                if (values.isEmpty()) {
                    values = getMockData()
                }
                // Each section contributes its header and then its images, so the built-in data
                // becomes seven items: a header, three images, a header and two images. The list
                // therefore holds two different item types.
                val dataList = mutableListOf<Any>()
                values.forEach {
                    dataList.add(it.header)
                    dataList.addAll(it.list)
                }
                view.findViewById<RecyclerView>(R.id.mRvAnnouncementInstructionDialog).adapter =
                    AnnouncementInstructionAdapter(ctx, dataList, lightTheme)
            }
        }

        // All four views below read the same cached theme, so they always agree on light or dark.
        view.findViewById<LinearLayout>(R.id.mLlAnnouncementInstructionDialogContainer)
            .apply { background = getDialogTheme().bgColorRes }

        view.findViewById<AppCompatTextView>(R.id.mTvAnnouncementInstructionDialogTitle)
            .apply { setTextColor(getDialogTheme().textColor) }

        view.findViewById<View>(R.id.mAnnouncementInstructionDialogDividerLine)
            .apply { setBackgroundColor(getDialogTheme().dividerColor) }

        view.findViewById<ImageView>(R.id.mIvAnnouncementInstructionDialogClose).apply {
            setImageDrawable(getDialogTheme().closeDrawable)
            setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Builds two sections of pictures, each 343 wide. InstructionItemView.setData uses such a
     * width and height only as a ratio, so 343 x 155 becomes a picture 155/343 of the content
     * width tall.
     */
    private fun getMockData(): List<AnnouncementInstructionInfo> {
        val result: MutableList<AnnouncementInstructionInfo> = ArrayList()
        val header1 = AnnouncementInstructionTitle("在以下位置展示公告内容")
        val dataList1 = ArrayList<AnnouncementInstructionImage>().apply {
            add(
                AnnouncementInstructionImage(
                    "个人页直播动态：",
                    "http://static.example/obj/live-android/announcement_instruction_dynamic_new.png",
                    343,
                    252
                )
            )

            add(
                AnnouncementInstructionImage(
                    "直播关播页：",
                    "http://static.example/obj/live-android/anouncement_instruction_live_end_new.png",
                    343,
                    225
                )
            )
            add(
                AnnouncementInstructionImage(
                    "更多直播，关注主播列表：",
                    "http://static.example/obj/live-android/announcement_instruction_feed.png",
                    343,
                    155
                )
            )
        }
        result.add(AnnouncementInstructionInfo(header1, dataList1))

        val header2 = AnnouncementInstructionTitle("在以下位置单独展示预告时间")
        val dataList2 = ArrayList<AnnouncementInstructionImage>().apply {
            add(
                AnnouncementInstructionImage(
                    "直播间介绍：",
                    "http://static.example/obj/live-android/announcement_instruction_message.png",
                    343,
                    163
                )
            )
            add(
                AnnouncementInstructionImage(
                    "直播间贴纸：",
                    "http://static.example/obj/live-android/announcement_instrucetion_live_room.png",
                    343,
                    103
                )
            )
        }
        result.add(AnnouncementInstructionInfo(header2, dataList2))
        return result
    }
}
