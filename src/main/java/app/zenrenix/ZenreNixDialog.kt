/*
 * Shows a bottom-sheet dialog where the anchor edits the room introduction, switches it on or off
 * and manages key/value labels, then sends the result through RoomIntroApi. The companion's
 * openZenreNixDialog fetches the intro before the dialog is shown. onViewCreated renders data only
 * if it was assigned before the view existed. Labels move between two shared collections: tagList
 * holds the shown labels and tagMap holds the ones that can still be added. The picker and each
 * tag's close button move entries between them, keeping the add button last in tags_layout. The
 * switch and the submit button both end in submitIntro, and isRenderingIntro stops programmatic
 * switch changes from submitting or logging.
 */
package app.zenrenix

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import app.accessibility.widget.CommonDialogFragment
import app.common.util.ImageLoader
import app.common.util.ImageLoader2
import app.common.util.KeyboardUtils2
import app.common.util.ScreenUtils2
import app.common.util.request.LoadRequest
import app.common.util.rx.RxTransformers
import app.common.util.rx.AutoDisposeHelper
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.core.ServiceManager
import app.live.stats.EventTracker
import app.network.api.NetworkManager
import zenrenix.ZenreNixInfo
import zenrenix.RoomLabel
import picker.PickerOptions
import picker.PickerView
import app.ui.toast2.Toaster
import common.collections.toIList

import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.interactivity.roomintro.RoomIntroApi
import com.bytedance.common.utility.StringUtils
import com.bytedance.common.utility.UIUtils

import kotlinx.android.synthetic.main.ttlive_dialog_room_intro.*

import io.reactivex.Observable
import org.json.JSONObject

/**
 * 直播间介绍弹窗
 */
class ZenreNixDialog : CommonDialogFragment() {

    /**
     * Must be assigned before onViewCreated runs, or nothing is rendered; the isInitialized check
     * there avoids a crash when it is missing.
     */
    lateinit var data: ZenreNixInfo
    /**
     * Source of roomId, streamType and gameId for the update request, and of anchorId and
     * requestPage for every log event; when null, anchor_id is logged as the text "null".
     */
    var roomInfo: ZenreNixParams? = null
    /**
     * Inflated lazily and reused, so it is attached to tags_layout at most once at a time.
     */
    var addTagView: View? = null
    /**
     * Labels currently shown; it is sent as the JSON label object on each submit.
     */
    var tagList = mutableListOf<RoomLabel>()
    /**
     * Labels the anchor may still add, keyed by label key; keys leave this map when picked and
     * return when their tag is closed.
     */
    var tagMap = mutableMapOf<String, String>()
    private var introText = ""//介绍内容
    private var hasCustomIntro = true //介绍是否为模板文案，是模板时编辑框不回填原文案
    /**
     * True only while setIntroData sets the switch, so the change listener updates the layout but
     * skips submitting and logging.
     */
    private var isRenderingIntro = false

    /**
     * 渲染主播介绍数据
     */
    private fun setIntroData(data: ZenreNixInfo) {
        data.let {
            // Copies are taken so that adding and removing tags does not change the lists held by
            // data.
            tagList = it.labels?.toMutableList() ?: mutableListOf()
            tagMap = it.defaultLabels?.toMutableMap() ?: mutableMapOf()
            introText = it.introduction ?: ""
            // A missing flag counts as true, which leaves the editor unfilled when the text view
            // is tapped.
            hasCustomIntro = it.isTemplate ?: true

            // 渲染开关
            if (it.introSwitch != switch_button.isChecked) {
                // Setting isChecked fires the change listener, which calls updateIntroLayout, so
                // both branches end with the layout updated.
                isRenderingIntro = true
                switch_button.isChecked = it.introSwitch
                isRenderingIntro = false
            } else {
                updateIntroLayout(it.introSwitch)
            }

            //渲染标签按钮
            tagList.forEach {
                tags_layout.addView(createTagView(it))
            }

            //渲染添加按钮
            if (tagMap.isNotEmpty()) {
                // The add button is shown only when at least one label is left to add; tags are
                // added first so the button ends up last.
                showAddTagButton()
            }

            //渲染主播介绍文案
            val tips = String.format("%s <img src=place_holder>", introText)
            text_view.text = Html.fromHtml(
                tips,
                BroadcastIconImageGetter(this@ZenreNixDialog),
                null
            )
        }
    }

    private fun showAddTagButton() {
        // Inflated without attaching (attachToRoot false) so it can be removed and re-added later.
        if (addTagView == null) {
            addTagView = LayoutInflater.from(context)
                .inflate(R.layout.garvinia_tag_room_intro_add, tags_layout, false)
            addTagView?.setOnClickListener { showAddTagDialog(); reportTagAdd("click") }
        }
        // A "show" event is logged each time the button is re-attached, for example after a tag's
        // close button returns a key to tagMap.
        if (addTagView?.parent == null) {
            tags_layout.addView(addTagView)
            reportTagAdd("show")
        }
    }

    private fun reportTagAdd(action: String) {
        val params = mutableMapOf<String, String>().apply {
            put("action_type", action)
            put("anchor_id", "${roomInfo?.anchorId}")
            put("request_page", roomInfo?.requestPage ?: "")
        }
        EventTracker.getInstance().sendLog("livesdk_room_detail_tag_add", params)
    }

    private fun showAddTagDialog() {
        val options = PickerOptions()
        options.title = "添加标签"
        options.leftText = "取消"
        options.rightText = "展示"
        val columns = mutableListOf<String>()
        tagMap.entries.forEach {
            // The key and value are joined with a full-width colon, which the confirm handler
            // splits on to get the label back.
            columns.add(String.format("%s：%s", it.key, it.value))
        }
        options.columns = columns.toIList()
        options.listener = object : PickerView.OnPickerListener {
            override fun onConfirm(pickerView: PickerView?, position: IntArray?) {
                // Only the first column's position is used; a null or empty array adds nothing.
                position?.firstOrNull()?.let {
                    if (it < columns.size) {
                        val title = columns[it]
                        //通过冒号分割出标签的key和value
                        val split = title.split("：")
                        // If the key or value itself holds a full-width colon, the split gives
                        // more than two parts and nothing is added.
                        if (split.size == 2) {
                            val key = split[0]
                            val value = split[1]
                            val label = RoomLabel(key = key, value = value)
                            tagList.add(label)
                            createTagView(label).apply {
                                // New tags go just before the add button so it stays at the end;
                                // if the button is detached, the tag is appended.
                                val addIndex = tags_layout.indexOfChild(addTagView)
                                if (addIndex >= 0) tags_layout.addView(this, addIndex) else tags_layout.addView(this)
                            }
                            //移除对应数据
                            tagMap.remove(key)

                            //标签移除之后，如果已经没有可添加的标签，则隐藏增加标签按钮
                            if (tagMap.isEmpty()) {
                                // With nothing left to pick, the button is removed from the layout
                                // but kept in addTagView for later reuse.
                                tags_layout.removeView(addTagView)
                            }
                        }
                    }
                }
                return
            }

            override fun onCancel(pickerView: PickerView?) {

            }

            override fun onDismiss(dialog: DialogInterface?) {

            }

        }
        PickerView(context!!, options).show()
    }

    private fun createTagView(label: RoomLabel): View {
        val v =
            LayoutInflater.from(context).inflate(R.layout.garvinia_tag_room_intro, tags_layout, false)
        val tv = v.findViewById<TextView>(R.id.text)
        val close = v.findViewById<ImageView>(R.id.close)
        tv.text = label.value
        close.setOnClickListener {
            tags_layout.removeView(v)
            tagList.remove(label)
            // Puts the key back into tagMap so it can be picked again, without overwriting a value
            // already stored there.
            if (!tagMap.containsKey(label.key)) {
                tagMap[label.key] = label.value
            }
            // Re-attaches the add button if tagMap had become empty and the button was removed.
            showAddTagButton()
            reportTagDelete()
        }
        return v
    }

    private fun reportTagDelete() {
        val params = mutableMapOf<String, String>().apply {
            put("anchor_id", "${roomInfo?.anchorId}")
            put("request_page", roomInfo?.requestPage ?: "")
        }
        EventTracker.getInstance().sendLog("livesdk_room_detail_tag_delete", params)
    }

    private fun updateIntroLayout(open: Boolean) {
        // When open is true the editing layout is shown and the intro layout is hidden; when
        // false, the reverse.
        if (open) {
            layout_intro?.setVisibilityGone()
            layout_edit?.setVisibilityVisible()
        } else {
            layout_intro?.setVisibilityVisible()
            layout_edit?.setVisibilityGone()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The title feature has to be requested before the dialog's content is set, which
        // DialogFragment does inside super.onActivityCreated.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE)
        requireDialog().setCanceledOnTouchOutside(true)
        super.onActivityCreated(savedInstanceState)
        requireDialog().window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
            // shows.
            it.setBackgroundDrawable(ColorDrawable(0))
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.garvinia_common_bottom_dialog)
        showsDialog = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.garvinia_dialog_room_intro, container, false)
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        // The keyboard may still be up from the edit field when the dialog closes.
        KeyboardUtils2.hideKeyboard(edit_view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        switch_button.setOnCheckedChangeListener { _, isChecked ->
            updateIntroLayout(isChecked)
            // Switching off (by the user) submits immediately with no intro text; switching on
            // only reveals the editor, and the intro is sent later from btn_submit.
            if (isRenderingIntro) return@setOnCheckedChangeListener
            if (!isChecked) {
                submitIntro(false, tagList, null)
            }
            setIntroEditReport(isChecked)
        }

        //主播头像
        val user = ServiceManager.getService(IUserService::class.java).user().currentUser
        app.common.image.ImageLoader.showModel(garvinia_avatar_view, user.avatarThumb)

        val imageCallback = object : ImageLoader2.ImageLoadListener {
            override fun onLoadSuccess(model: ImageModel?, width: Int, height: Int, animated: Boolean) {
                // 设置图片宽高比例 ， 为屏幕宽度减去两边距边距的间距
                val imgHight = (ScreenUtils2.getSystemScreenWidth() - ScreenUtils2.dpToPxInt(16f) * 2) * height / width
                image_view.minimumHeight = imgHight
                image_view.isClickable = false
            }

            override fun onLoadFailed(image: ImageModel?, e: Exception?) {
            }

            override fun onLoadStart(imageModel: ImageModel?) {
            }
        }
        // Tapping the image loads the demo image again through the same callback; the load on the
        // next line happens once, when the view is created.
        image_view.setOnClickListener { LoadRequest.with(context).load(demoImageUrl).scaleType(ImageView.ScaleType.FIT_CENTER).apply { listener = ImageLoader.ImageControllerListener(null, imageCallback) }.error(R.drawable.garvinia_broadcast_room_intro_demo_error).into(image_view) }
        LoadRequest.with(context).load("https://static.example/obj/live-android/garvinia_broadcast_image_room_intro_demo.png").scaleType(ImageView.ScaleType.FIT_CENTER).apply { listener = ImageLoader.ImageControllerListener(null, imageCallback) }.error(R.drawable.garvinia_broadcast_room_intro_demo_error).into(image_view)

        // 设置edit输入字数限制
        edit_view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Extra input is cut off at ALLOW_TEXT_LENGTH; pasting 75 characters deletes the
                // last 6, leaving 69, and the deletion runs this watcher again with a length that
                // passes.
                if (!s.isNullOrEmpty() && s.length > ALLOW_TEXT_LENGTH) {
                    (s as Editable).delete(ALLOW_TEXT_LENGTH, s.length)
                    if (context != null && context!!.resources != null) {
                        Toaster.showStringResource(context, R.string.garvinia_live_room_intro_update_max)
                    }
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        edit_view.setOnEditorActionListener(EditorActionHandler)

        //设置edit输入框的默认值
        text_view.setOnClickListener {
            //隐藏文案，显示输入框
            text_view.setVisibilityGone()
            edit_view.setVisibilityVisible()
            if (!hasCustomIntro) {
                // Only when data marked the intro as not a template does the editor get the
                // existing text.
                edit_view.setText(introText)
                val length = introText.length
                // After setText the watcher has already cut the text to ALLOW_TEXT_LENGTH, so the
                // cursor is capped too; selecting past the end would throw
                // IndexOutOfBoundsException.
                edit_view.setSelection(if (length > ALLOW_TEXT_LENGTH) ALLOW_TEXT_LENGTH else length)
            }
            KeyboardUtils2.showKeyboard(edit_view)
        }

        //设置提交按钮
        btn_submit.setOnClickListener {
            // The typed text is used only if the editor was opened; otherwise the unchanged intro
            // is sent again.
            var intro = if (UIUtils.isViewVisible(edit_view)) edit_view.text.toString() else introText
            submitIntro(true, tagList, intro)
        }

        if (::data.isInitialized) {
            setIntroData(data)
        }
    }

    /**
     * showToast is true for a submit from the button, which validates the intro text. It is false
     * when the switch turns off, which skips validation and sends a null intro.
     */
    private fun submitIntro(showToast: Boolean, tags: MutableList<RoomLabel>, intro: String?) {
        //文案为空 提示文案为空
        if (showToast && StringUtils.isEmpty(intro)) {
            Toaster.showStringResource(context, R.string.garvinia_live_room_intro_update_empty)
            return
        }

        //文案超长提示文案超长
        if (showToast && intro!!.length > ALLOW_TEXT_LENGTH) {
            Toaster.showStringResource(context, R.string.garvinia_live_room_intro_update_max)
            return
        }

        //关闭键盘
        KeyboardUtils2.hideKeyboard(edit_view)

        //提交主播介绍
        val jsonObject = JSONObject()
        // Each label becomes one JSON property, so two labels sharing a key leave only the later
        // value.
        tags.forEach {
            jsonObject.put(it.key, it.value)
        }
        NetworkManager.getInstance()
            .getService(RoomIntroApi::class.java)
            .updateZenreNix(roomInfo?.roomId,
                showToast,
                jsonObject.toString(),
                intro,
                roomInfo?.streamType,
                roomInfo?.gameId).compose(RxTransformers.applySchedulers())?.`as`<Observable<*>>(AutoDisposeHelper.bind(this))?.subscribe(
                ZenreNixUpdateConsumer(this, showToast),
                ZenreNixUpdateErrorConsumer(this)
            )
    }

    // 拦截回车键
    object EditorActionHandler : TextView.OnEditorActionListener {
        override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // Consumes hardware Enter key events so no line break is typed; IME actions arrive
            // with a null event and are not consumed.
            return event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
        }
    }

    companion object {
        private const val ALLOW_TEXT_LENGTH = 69

        /** Fetches the anchor's intro for the room (or the stream being set up) and opens the dialog with it. */
        fun openZenreNixDialog(activity: FragmentActivity, params: ZenreNixParams) {
            // The request is not bound to a lifecycle, because no dialog exists yet; the dialog is
            // presumably built in ZenreNixOpenConsumer, whose code is not shown.
            NetworkManager.getInstance()
                .getService(RoomIntroApi::class.java)
                .getZenreNix(params.roomId, params.streamType, params.gameId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(ZenreNixOpenConsumer(activity, params), ZenreNixErrorConsumer(activity))
        }

        val demoImageUrl =
                "https://static.example/obj/live-android/garvinia_broadcast_image_room_intro_demo.png"
    }

    /**
     * 上报主播简介修改成功
     */
    fun reportReviseSuccess() {
        // The event is logged only when roomInfo exists but carries no room.
        if (roomInfo != null && roomInfo?.room == null) {
            val extra = mutableMapOf<String, String>()
            extra["anchor_id"] = "${roomInfo?.anchorId}"
            extra["request_page"] = roomInfo?.requestPage ?: ""
            EventTracker.getInstance().sendLog("livesdk_room_detail_revise_success", extra)
        }
    }

    private fun setIntroEditReport(isStatusOpen:Boolean){
        // A LinkedHashMap keeps the fields in insertion order: status, anchor_id, then
        // request_page.
        val extra: MutableMap<String, String> = LinkedHashMap()
        extra["status"] = if (isStatusOpen) "open" else "close"
        extra["anchor_id"] = "${roomInfo?.anchorId}"
        extra["request_page"] = roomInfo?.requestPage ?: ""
        EventTracker.getInstance().sendLog("livesdk_room_detail_setting_status", extra)
    }
}
