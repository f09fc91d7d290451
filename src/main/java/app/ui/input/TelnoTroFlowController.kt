/*
 * Runs a room panel where the user views, adds and deletes block words, acting as the view for
 * TelnoTroPresenter. show() or onDismiss asks the presenter to load words, and its answers come
 * back through showWords, onWordAdded, onWordRemoved, onCountChanged and the error hooks, which
 * edit the flow layout and a map of item holders keyed by word id. New text comes from the inline
 * EditText's send action or, when autoFocusInput is false, from a SingleLineInputDialog. Attaching
 * to the window subscribes to JoinResult events that show or hide the input area and resize
 * ViewPager ancestors; detaching disposes the presenter and that subscription.
 */
package app.ui.input

import app.prefs.LiveSettingKeys2
import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.accessibility.widget.setButtonAccessibility
import app.telnotro.model.TelnoTro
import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.dpToPxInt
import app.common.util.parentView
import app.common.util.setLayoutHeight
import app.events.EventBus
import app.live.admin.AdminTracker
import app.loading.ApiException as ApiException2
import app.live.telnotro.TelnoTroPresenter
import app.live.telnotro.TelnoTroView
import app.live.events.JoinResult
import app.live.room.LiveRoomViewModel
import app.prefs.LivePluginProperties
import app.live.profile.follow.DisposableHolder
import app.ui.util.debounceClick
import app.ui.util.KeyboardUtil
import app.ui.util.SimpleTextWatcher
import com.bytedance.android.livesdk.R
import com.bytedance.android.live.uikit.layout.WrapLineFlowLayout as FlowLayout
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.ss.android.common.util.NetworkUtils
import io.reactivex.functions.Consumer

/**
 * Every view lookup, the presenter and the switch flag are resolved once at construction, so
 * rootView must already contain the panel layout.
 */
class TelnoTroFlowController(
    private val rootView: View,
    private val room: Room?,
    private val autoFocusInput: Boolean,
    private val showTitlePrefix: Boolean
) : WindowAttachListener, TelnoTroView {
    /**
     * Binds one inflated word chip; its itemView is kept so onWordRemoved can detach exactly that
     * view from the flow layout.
     */
    class WordItemHolder(
        val itemView: View,
        private val presenter: TelnoTroPresenter
    ) {

        private val wordView =  itemView.findViewById<TextView>(R.id.tv_block_word)
        private val deleteButton = itemView.findViewById<View>(R.id.btn_block_word_delete)

        fun bindWord(word: TelnoTro) {
           wordView.text = word.text
           // Deletion goes through the presenter, whose onWordRemoved callback removes the chip,
           // so a failed delete leaves it on screen.
           deleteButton.setOnClickListener(debounceClick { presenter.deleteWord(word)})
        }
    }


    val context = rootView.context
    private val redDot = rootView.findViewById<View>(R.id.block_word_red_dot)
    private val addButton = rootView.findViewById<View>(R.id.btn_add_block_word)
    private val countText = rootView.findViewById<TextView>(R.id.tv_block_word_count)
    private val displayArea = rootView.findViewById<FlowLayout>(R.id.block_word_display_area)
    private val inputArea = rootView.findViewById<View>(R.id.block_word_input_area)
    private val editText = rootView.findViewById<EditText>(R.id.block_word_edit_text)
    private val limitText = rootView.findViewById<TextView>(R.id.tv_input_limit)
    private val iconView = rootView.findViewById<ImageView>(R.id.iv_icon)
    internal val scrollContainer = rootView.findViewById<View>(R.id.scroll_container)
    private val presenter  = TelnoTroPresenter(this, room)
    /**
     * Keyed by wordId, so a second word with the same id replaces the map entry while its first
     * chip stays in displayArea.
     */
    private val wordViews = HashMap<Int, WordItemHolder>()

    /**
     * Latest JoinResult seen while attached; null until the first event arrives, which counts as
     * not logged in.
     */
    internal var liveState: JoinResult? = null
    internal var attached = false
    private val subscription = DisposableHolder()
    /**
     * Guards showWords so repeated loads from show() and onDismiss add the initial list only once.
     */
    private var wordsLoaded = false

    /**
     * Read once when the controller is built; later changes to the view model value are not seen
     * by the tracking calls.
     */
    private val telnoTroSwitchOn = LiveRoomViewModel.getOrCreate()?.isAnchor2?.value ?: false

    /**
     * Inflates with attachToRoot false and adds explicitly, so the flow layout's params apply,
     * then hides the keyboard once the word is accepted.
     */
    override fun onWordAdded(word: TelnoTro) {
        val wordRoot = LayoutInflater.from(context).inflate(R.layout.garvinia_layout_room_block_word, displayArea, false)
        val holder = WordItemHolder(wordRoot, presenter)
        displayArea.addView(wordRoot)
        holder.bindWord(word)
        wordViews[word.wordId] = holder
        KeyboardUtil.hideSoftKeyboard(context, editText)

        val onAnchorLive = telnoTroSwitchOn
        val wordContent = word.text
        AdminTracker.reportTelnoTroSet(onAnchorLive, wordContent)
    }

    override fun onAddWordError(t: Throwable) {
        // Only ApiException errors get a toast and a report; any other Throwable is dropped
        // silently.
        if (t is ApiException2) {
            // Codes outside the four listed map to the label "other", e.g. 80074 reports "other".
            val typeLabel = when (t.errorCode) {
                80070 -> "limited"
                80071 -> "illegal"
                80072 -> "lengthy"
                80073 -> "existed"
                else -> "other"
            }
            ErrorToaster.showErrorToast(ScreenUtils2.getContext(), t, R.string.garvinia_network_error)

            val onAnchorLive = telnoTroSwitchOn
            AdminTracker.reportTelnoTroSetToast(onAnchorLive, typeLabel)
        }
    }

    /**
     * An id with no holder, such as one never shown, does nothing and sends no report.
     */
    override fun onWordRemoved(word: TelnoTro) {
        wordViews[word.wordId]?.let { item ->
            val wordRoot = item.itemView
            wordViews.remove(word.wordId)
            displayArea.removeView(wordRoot)

            val onAnchorLive = telnoTroSwitchOn
            val wordContent = word.text
            AdminTracker.reportTelnoTroCancel(onAnchorLive, wordContent)
        }
    }

    override fun onRemoveWordError(t: Throwable) {
        ErrorToaster.showErrorToast(ScreenUtils2.getContext(), t, R.string.garvinia_network_error)
    }

    override fun onLoadWordsError(throwable: Throwable) {
    }

    /**
     * Reloads after a dismissal, but showWords ignores the list once the first one was shown, so
     * only callbacks like onCountChanged take effect.
     */
    override fun onDismiss() {
        presenter.loadWordsWithBlockState()
    }

    @SuppressLint("SetTextI18n")
    override fun onCountChanged(count: Int, max: Int) {
        // With count 3 and max 10 this gives "(3/10)"; with the title prefix it becomes a
        // one-character prefix, the setting string, a space and "(3/10)".
        var text = "($count/$max)"
        if (showTitlePrefix) {
            text = StringBuilder()
                .append('已')
                .append(ScreenUtils2.getString(R.string.garvinia_telnotro_setting))
                .append(' ')
                .append(text)
                .toString()
        }
        countText.text = text
        // Only exact equality disables adding; a count above max keeps the button enabled.
        if (count == max) {
            iconView.alpha = 0.5f
            addButton.isEnabled = false
        } else {
            iconView.alpha = 1.0f
            addButton.isEnabled = true
        }
    }

    override fun showWords(words: List<TelnoTro>) {
        if (wordsLoaded) return
        wordsLoaded = true
        for (word in words) {
            val view = LayoutInflater.from(context).inflate(R.layout.garvinia_layout_room_block_word, displayArea, false)
            val holder = WordItemHolder(view, presenter)
            displayArea.addView(view)
            holder.bindWord(word)
            wordViews[word.wordId] = holder
        }
    }

    fun updateBottomSpace(isShow: Boolean) {
        // Chooses 354dp when the input area is shown and 484dp otherwise, both converted to pixels
        // once in the companion.
        val targetDp = if (isShow) expandedBottomSpace else defaultBottomSpace
        val viewPager = findViewPager()
        // Resizes the parent of the nearest ViewPager and then the outermost ViewPager itself,
        // which are the same view only in special nesting.
        val parent = viewPager?.parentView()
        parent?.setLayoutHeight(targetDp)
        val targetView = findViewPagerParent()
        targetView?.setLayoutHeight(targetDp)
    }

    // 返回最近的 ViewPager 祖先
    private fun findViewPager(): ViewPager? {
        var parent: ViewParent? = rootView.parent
        while (parent != null) {
            if (parent is ViewPager) {
                return parent
            }
            parent = parent.parent
        }
        return null
    }

    // 返回最外层的 ViewPager 祖先
    private fun findViewPagerParent(): ViewPager? {
        // Keeps overwriting on every match, so the last ViewPager found walking up is the one
        // farthest from rootView.
        var viewPager: ViewPager? = null
        var parent: ViewParent? = rootView.parent
        while (parent != null) {
            if (parent is ViewPager) {
                viewPager = parent
            }
            parent = parent.parent
        }
        return viewPager
    }

    // 沿 ContextWrapper 链查找指定类型的 Context
    @Suppress("UNCHECKED_CAST")
    private fun <T> findActivity(context: Context?, clazz: Class<T>): T? {
        var current = context
        while (current != null) {
            if (clazz.isInstance(current)) {
                return current as T
            }
            // Stops at a Context that is not a ContextWrapper, returning null if no match was
            // found along the chain.
            current = if (current is ContextWrapper) current.baseContext else null
        }
        return null
    }

    internal fun showKeyboardDelayed(
        editText: EditText?,
        delayMillis: Long,
        currentAttempt: Int,
        maxAttempts: Int
    ) {
        // Attempts are numbered from 1, so a call with 5 of 5 still posts and 6 of 5 returns
        // without posting.
        if (editText == null || currentAttempt > maxAttempts) {
            return
        }
        editText.postDelayed(ShowKeyboardTask(
            this,
            editText,
            delayMillis,
            currentAttempt,
            maxAttempts)
        , delayMillis)
    }

    /** True once the first word list has been shown (see showWords). */
    val hasShown: Boolean
        get() = wordsLoaded

    /** Loads the room's block words; the presenter's answer reaches showWords. */
    fun show() {
        presenter.loadWordsWithBlockState()
    }

    fun setupViews() {
        val isVisible = LiveRoomViewModel.getOrCreate()?.isMediaRoomVisible == true
        // The red dot shows only while the one-time tip flag is still true and the media room is
        // not visible; the flag is cleared right away so it appears at most once.
        val isShowRedDot = LiveSettingKeys2.BLOCK_WORD_PANNEL_TIPS_SHOW.value && !isVisible
        redDot.visibility = if (isShowRedDot) View.VISIBLE else View.GONE
        LiveSettingKeys2.BLOCK_WORD_PANNEL_TIPS_SHOW.setValue(false)

        addButton.setOnClickListener(debounceClick {
            if (autoFocusInput) {
                // Waits 100ms, then both focuses directly and schedules retried keyboard shows
                // every 200ms for up to five attempts.
                editText.postDelayed({
                    showKeyboardDelayed(editText, 200L, 1, 5)
                    editText.requestFocus()
                    KeyboardUtil.showSoftKeyboard(context, editText)
                }, 100L)
            } else {
                // Walks the context's wrapper chain; if no FragmentActivity is found, the click
                // shows nothing but is still reported.
                val activity = findActivity(context, FragmentActivity::class.java)
                if (activity != null) {
                    val dialog = SingleLineInputDialog()
                    dialog.onSubmit = { text ->
                        presenter.addWord(text)
                    }
                    dialog.show(activity.supportFragmentManager, "TelnoTroFlowController")
                }
            }

            val onAnchorLive = telnoTroSwitchOn
            AdminTracker.reportTelnoTroSetClick(onAnchorLive)
        })

        displayArea.setItemSpacing(8.dpToPxInt())
        displayArea.setLineSpacing(12.dpToPxInt())

        setLimitText("")
        // Limit 10 is repeated in the hint, the length filter and setLimitText, so all three must
        // change together.
        editText.hint = context.getString(R.string.garvinia_telnotro_max_tint, 10)
        editText.setOnEditorActionListener(editorActionListener)
        editText.filters = arrayOf(LengthInputFilter(10, context.getString(R.string.garvinia_telnotro_input_length_prompt)))
        editText.addTextChangedListener(textWatcher)
        setButtonAccessibility(addButton, ScreenUtils2.getString(R.string.garvinia_add_transform), true)
    }

    private val editorActionListener = TextView.OnEditorActionListener { v, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            // Only IME_ACTION_SEND is handled; other actions return false so the system applies
            // its default behaviour.
            val c = v.context
            if (!NetworkUtils.isNetworkAvailable(c)) {
                ToastUtils.showResToast(R.string.garvinia_core_network_unavailable)
                return@OnEditorActionListener false
            }
            // 校验为空与空白
            val content = v.text.toString()
            // Rejects empty and whitespace-only input, e.g. "   ", before any request is made.
            if (content.length == 0 || content.isBlank()) {
                ToastUtils.showResToast(R.string.garvinia_live_profile_action_error)
                return@OnEditorActionListener false
            }
            // Trims surrounding spaces, so "  abc " is sent as "abc"; the field is cleared right
            // after, before the presenter's answer.
            val input = v.text.toString().trim()
            presenter.addWord(input)
            v.text = ""
            return@OnEditorActionListener true
        }
        return@OnEditorActionListener false
    }

    @SuppressLint("SetTextI18n")
    fun setLimitText(text: CharSequence?) {
        // Null counts as length 0, giving "(0/10)"; at exactly 10 characters the counter switches
        // to the highlight colour.
        val length = text?.length ?: 0
        limitText.text = "($length/10)"
        if (length == 10) {
            limitText.setTextColor(Color.parseColor("#FE2C55"))
        } else {
            limitText.setTextColor(Color.parseColor("#3D000000"))
        }
    }

    private val textWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            setLimitText(s)
        }
    }

    override fun onAttachedToWindow() {
        attached = true
        // observeMain delivers on the main thread, so liveState and visibility are updated there;
        // the disposable is held until detach.
        subscription.addDisposable(
            EventBus.getInstance().observeMain(JoinResult::class.java).subscribe(Consumer { joinResult ->
                joinResult?.let {
                    liveState = it
                    updateInputControlVisibility()
                }
            })
        )
    }

    override fun onDetachedFromWindow() {
        // On a successful join, restores the bottom space and posts a JoinResult with the same
        // code and false, so other listeners see the session as ended.
        if (liveState?.success == true) {
            if (showTitlePrefix) {
                updateBottomSpace(false)
            }
            EventBus.getInstance().post(JoinResult(liveState!!.code, false))
        }
        attached = false
        // The presenter is disposed here, so a controller that was detached should not be reused
        // for new requests.
        presenter.dispose()
        subscription.disposables.clear()
    }

    private fun updateInputControlVisibility() {
        val isLogin = liveState?.success == true
        // When logged in, the input area is shown and the scroll container, if it is a
        // NestedScrollView, is scrolled by a posted task after layout.
        if (isLogin) {
            inputArea.visibility = View.VISIBLE
            (scrollContainer as? NestedScrollView)?.post(ScrollToBottomTask(this))
        } else {
            inputArea.visibility = View.GONE
        }
        if (showTitlePrefix) {
            updateBottomSpace(isLogin)
        }
    }

    companion object {
        /**
         * Pixel values are computed once, when the companion is first loaded, from the density
         * seen at that time.
         */
        private val defaultBottomSpace = 484.dpToPxInt()
        private val expandedBottomSpace = 354.dpToPxInt()
    }
}
