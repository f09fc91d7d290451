/*
 * Provides a search bar with an input field and four exclusive panels: history plus hot words,
 * guess-word suggestions, a loading indicator, and an outer result view supplied by the host. The
 * current panel is kept in curPanel, and setCurPanel is the single place that sets panel
 * visibility and the loading animation. search, showGuessWords, showHistoryPanel and
 * showOuterResultPanel move between panels, and submitted keywords, resets and history removals go
 * out through searchCallback. Child views are looked up once through findViewByIdCached and then
 * kept in viewCache. Most methods first ask PatchProxy.proxy and skip their own body when it
 * reports isSupported.
 */
package com.bytedance.android.livesdk.ktvimpl.base.view

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Pair
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.common.util.ActivityUtils
import app.common.util.CollectionUtils2
import app.common.util.ScreenUtils2
import app.common.util.SpanUtils
import app.common.util.dpToPxInt
import app.ktv.music.list.SearchGuessAdapter
import app.ktv.config.AnimationHelper
import app.ktv.model.GuessWord
import app.ktv.model.HotWord
import app.ktv.groupdialog.SearchViewProvider
import app.ktv.groupdialog.SearchCancelClickListener
import app.ktv.groupdialog.SearchClearClickListener
import app.ktv.groupdialog.SearchEditorActionListener
import app.live.core.feature.ktv.base.widget.SearchHistoryRemoveListener
import app.ktv.groupdialog.SearchKeywordCallback
import app.ktv.groupdialog.SearchSubmitClickListener
import app.ktv.groupdialog.SearchTextWatcherFactory
import app.ktv.groupdialog.SearchTouchListener

class CommonSearchView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Static bridge that returns the view to the history panel from outside the instance; it
         * goes through showHistoryPanel, so the callback also receives onSearchReset and
         * onSearchPanelHidden.
         */
        @JvmStatic
        fun onSearchCancel(view: CommonSearchView) {
            if (PatchProxy.proxy(arrayOf(view), null, changeQuickRedirect, true, 74625).isSupported) {
                return
            }
            view.showHistoryPanel()
        }

        @JvmStatic
        fun onSearchEditAction(view: CommonSearchView, v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            val proxyResult = PatchProxy.proxy(
                arrayOf(view, v, actionId, event),
                null,
                changeQuickRedirect,
                true,
                74627
            )
            if (proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }
            // A second proxy check is made on the instance with its own id, and the key is handled
            // here only when neither check is supported.
            val proxyResult1 = PatchProxy.proxy(
                arrayOf(v, actionId, event),
                view,
                changeQuickRedirect,
                false,
                74615
            )
            return if (proxyResult1.isSupported) {
                proxyResult1.result as Boolean
            } else if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A blank field takes its keyword from the hint when the hint differs from
                // searchHint: text "" with a custom hint "abc" gives search("abc", "ugc"). When
                // the hint is the default, the blank text is passed on and search drops it.
                // Non-blank text is used as typed.
                view.search(
                    if (view.findViewByIdCached<EditText>(R.id.et_search).text.isNullOrBlank()) {
                        if (view.findViewByIdCached<EditText>(R.id.et_search).hint.toString() != view.searchHint) view.findViewByIdCached<EditText>(
                            R.id.et_search
                        ).hint.toString() else view.findViewByIdCached<EditText>(R.id.et_search).text.toString()
                    } else view.findViewByIdCached<EditText>(R.id.et_search).text.toString(),
                    "ugc"
                )
                // The action is consumed even when search ignores a blank keyword.
                true
            } else false
        }

        /**
         * Lets outside code switch panels directly, because setCurPanel is private; panel takes
         * the same 1 to 4 codes as curPanel.
         */
        @JvmStatic
        fun onSearchTextChanged(view: CommonSearchView, panel: Int) {
            if (PatchProxy.proxy(arrayOf(view, panel), null, changeQuickRedirect, true, 74626).isSupported) {
                return
            }
            view.setCurPanel(panel)
        }

        @JvmStatic
        fun search(view: CommonSearchView, keyword: String, source: String?) {
            if (PatchProxy.proxy(arrayOf(view, keyword, source), null, changeQuickRedirect, true, 74614).isSupported) {
                return
            }
            view.search(keyword, source)
        }

    }

    /**
     * Default hint, compared with the field's current hint to tell whether a custom hint is
     * showing.
     */
    private val searchHint = ScreenUtils2.getString(R.string.garvinia_ktv_search_hint)

    /**
     * Created on the first lookup, then filled one id at a time by findViewByIdCached.
     */
    private var viewCache: HashMap<Int, View?>? = null

    // on search actions for user-triggered searches are received here
    var searchCallback: SearchCallback? = null

    var searchViewListener: SearchViewListener? = null
    var inputMethodListener: InputMethodListener? = null

    /**
     * Owned by the host; only its visibility is driven here, and it is visible only on panel 4.
     */
    var outerSearchResult: View? = null
    /**
     * Start value for the left-side bar animation in enterSearchMode; that animation runs only
     * when this and targetSearchBarMarginLeft are both set.
     */
    var outSearchBarMarinLeft: Int? = null
    /**
     * Also read in initSearchListeners, which runs during construction before any caller can set
     * it, so 75dp is used there.
     */
    var targetSearchBarMarginLeft: Int? = null

    // 1: history and hot words, 2: guess words, 3: searching, 4: outer search result
    var curPanel:Int = 1
        /**
         * Only setCurPanel writes it, so the value and the panel visibility stay in step.
         */
        private set

    /**
     * Built on first use and then kept, which lets search remove and re-add the very same watcher
     * instance.
     */
    private val textWatchLazy: Lazy<TextWatcher> = lazy(SearchTextWatcherFactory(this))
    private val textWatch: TextWatcher
        get() {
            val proxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 74629)
            return if (proxyResult.isSupported) proxyResult.result as TextWatcher else textWatchLazy.value
        }

    /**
     * Built on first need, when showGuessWords attaches it to the guess list.
     */
    private val guessWordAdapterLazy: Lazy<SearchGuessAdapter> =
        lazy(SearchViewProvider(this, context))
    private val guessWordAdapter: SearchGuessAdapter
        get() {
            val proxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 74611)
            return if (proxyResult.isSupported) proxyResult.result as SearchGuessAdapter else guessWordAdapterLazy.value
        }

    /**
     * Start value for the right-side bar animation in enterSearchMode; 16dp is used when it is
     * null.
     */
    var outSearchBarMarginRight: Int?=null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.garvinia_ktv_common_search_view, this)
        // The cancel color falls back to the main font color when the attribute is absent. Both
        // values are read out before the TypedArray is recycled.
        val array = context.obtainStyledAttributes(attrs, R.styleable.CommonSearchView)
        val cancelTextColor = array.getColor(
            R.styleable.CommonSearchView_cancel_text_color,
            ScreenUtils2.getColor3(R.color.garvinia_ktv_font_main_color)
        )
        val searchBarBg = array.getDrawable(R.styleable.CommonSearchView_search_bar_bg)
        array.recycle()
        // Listeners are attached before the panels are set up, and initPanels ends on panel 1, so
        // a new view starts with history and hot words shown and loading hidden.
        initSearchListeners()
        findViewByIdCached<TextView>(R.id.tv_cancel).setTextColor(cancelTextColor)
        findViewByIdCached<ConstraintLayout>(R.id.search_bar).background = (searchBarBg)
        initPanels()
    }

    private fun initPanels() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 74616).isSupported) {
            return
        }
        listOf(
            findViewByIdCached<KtvHotWordHistoryViewV2>(R.id.search_history),
            findViewByIdCached<KtvHotWordHistoryViewV2>(R.id.hot_word)
        ).forEach {
            // Both word lists send a tapped word to the same keyword callback.
            it.hotWordHistoryClickAction = SearchKeywordCallback(this)
        }
        // Only the history list gets a remove action.
        findViewByIdCached<KtvHotWordHistoryViewV2>(R.id.search_history).historyRemoveAction =
            SearchHistoryRemoveListener(this)

        //history search view
        setCurPanel(1)
    }

    private fun initSearchListeners() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 74621).isSupported) {
            return
        }
        findViewByIdCached<View>(R.id.btn_ktv_search).setOnClickListener(
            SearchSubmitClickListener(this)
        )
        findViewByIdCached<View>(R.id.btn_clear).setOnClickListener(SearchClearClickListener(this))
        findViewByIdCached<TextView>(R.id.tv_cancel).setOnClickListener(
            SearchCancelClickListener(
                this
            )
        )
        findViewByIdCached<EditText>(R.id.et_search).setOnTouchListener(
            SearchTouchListener(
                this
            )
        )
        findViewByIdCached<EditText>(R.id.et_search).addTextChangedListener(textWatch)
        findViewByIdCached<EditText>(R.id.et_search).setOnEditorActionListener(
            SearchEditorActionListener(
                this
            )
        )
        // Sets only the left margin; -3 is passed for each of the other three sides.
        UIUtils.updateLayoutMargin(
            findViewByIdCached<ConstraintLayout>(R.id.search_bar),
            (targetSearchBarMarginLeft)?:(75.dpToPxInt()),
            -3,
            -3,
            -3
        )
    }

    /**
     * Each id is looked up with findViewById and then served from viewCache. A null result is
     * stored as well, but since the check is on the stored value, a missing view is searched for
     * again on every call. The cast is unchecked, so asking for the wrong type fails only where
     * the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findViewByIdCached(id: Int): T {
        val proxyResult =
            PatchProxy.proxy(arrayOf(id), this, changeQuickRedirect, false, 74618)
        if (proxyResult.isSupported) {
            return proxyResult.result as T
        }
        var cache = viewCache
        if (cache == null) {
            cache = HashMap()
            viewCache = cache
        }
        var view = cache[id]
        if (view == null) {
            view = findViewById(id)
            cache[id] = view
        }
        return view as T
    }

    /**
     * Panel 1 shows history_hot_word, 2 the guess list, 3 the loading indicator and 4
     * outerSearchResult, and the others are hidden; setCurPanel(3), for example, hides the three
     * views and starts loading. Entering 1 notifies onSearchPanelHidden even when 1 is already
     * current. Any other value hides all four.
     */
    private fun setCurPanel(panel: Int) {
        if (PatchProxy.proxy(arrayOf(panel), this, changeQuickRedirect, false, 74634).isSupported) {
            return
        }
        if (panel == 1) {
            searchCallback?.onSearchPanelHidden()
        }
        curPanel = panel
        findViewByIdCached<RecyclerView>(R.id.search_guess_word).visibility = if (curPanel == 2) View.VISIBLE else View.GONE
        findViewByIdCached<ConstraintLayout>(R.id.history_hot_word).visibility = if (curPanel == 1) View.VISIBLE else View.GONE
        outerSearchResult?.visibility = if (curPanel == 4) View.VISIBLE else View.GONE
        setInProgress(curPanel == 3)
    }

    /**
     * Switches to panel 4, restores the default hint if a custom one was set, and closes the
     * keyboard.
     */
    fun showOuterResultPanel() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 74628).isSupported) {
            return
        }
        if (curPanel != 4) {
            setCurPanel(4)
        }
        if (findViewByIdCached<EditText>(R.id.et_search).hint.toString() != searchHint) {
            findViewByIdCached<EditText>(R.id.et_search).hint = searchHint
        }
        hideKeyboard()
    }

    private fun setInProgress(inProgress: Boolean) {
        // The Boolean is passed to the proxy as the byte 1 or 0.
        if (PatchProxy.proxy(arrayOf((if (inProgress) 1 else 0).toByte()), this, changeQuickRedirect, false, 74620).isSupported) {
            return
        }
        // Showing makes the container and then the animation view visible before starting it;
        // hiding works in the reverse order.
        if (inProgress) {
            findViewByIdCached<FrameLayout>(R.id.search_loading_container).visibility = View.VISIBLE
            findViewByIdCached<KtvPullLoadingAnimView>(R.id.search_loading_anim).visibility = View.VISIBLE
            findViewByIdCached<KtvPullLoadingAnimView>(R.id.search_loading_anim).showLoading()
        } else {
            findViewByIdCached<KtvPullLoadingAnimView>(R.id.search_loading_anim).visibility = View.GONE
            findViewByIdCached<KtvPullLoadingAnimView>(R.id.search_loading_anim).hideLoading()
            findViewByIdCached<FrameLayout>(R.id.search_loading_container).visibility = View.GONE
        }
    }

    /**
     * Sets the hint (searchHint when null) and shows the cursor. It then moves to panel 1 and
     * resets, opens the keyboard and starts the bar animations. setCurPanel(1) and
     * showHistoryPanel together send onSearchPanelHidden twice.
     */
    fun enterSearchMode(defaultHint: CharSequence? = null) {
        if (PatchProxy.proxy(arrayOf(defaultHint), this, changeQuickRedirect, false, 74631).isSupported) {
            return
        }
        findViewByIdCached<EditText>(R.id.et_search).hint = defaultHint ?: searchHint
        findViewByIdCached<EditText>(R.id.et_search).isCursorVisible = true
        setCurPanel(1)
        showHistoryPanel()
        showKeyboard()
        if(targetSearchBarMarginLeft!=null&&outSearchBarMarinLeft!=null) {
            AnimationHelper.animateIntRangeOptional(
                findViewByIdCached<ConstraintLayout>(R.id.search_bar),
                outSearchBarMarinLeft!!,
                targetSearchBarMarginLeft!!
            )
        }
        // Animates the bar from outSearchBarMarginRight (16dp when unset) to 62dp; the cancel
        // label is made visible in the block passed to animateIntRange.
        AnimationHelper.animateIntRange(
            findViewByIdCached<ConstraintLayout>(R.id.search_bar),
            outSearchBarMarginRight?:16.dpToPxInt(), 62.dpToPxInt()
        ) {
            findViewByIdCached<TextView>(R.id.tv_cancel).visibility = View.VISIBLE
        }
    }

    fun hideKeyboard() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 74622).isSupported) {
            return
        }
        // The input method manager is taken from the hosting activity; when none is found the
        // keyboard call is skipped, but the listener is still told.
        val imm = ActivityUtils.getActivity(context)?.getSystemService(Context.INPUT_METHOD_SERVICE)
        if(imm is InputMethodManager) {
            imm.hideSoftInputFromWindow(
                findViewByIdCached<EditText>(R.id.et_search).windowToken,
                0
            )
        }
        inputMethodListener?.onInputMethodHidden()
    }

    /**
     * onSearchReset and onSearchPanelHidden are always sent, even when panel 1 is already shown;
     * switching first adds one more onSearchPanelHidden from setCurPanel.
     */
    fun showHistoryPanel() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 74613).isSupported) {
            return
        }
        if(curPanel!=1) {
            setCurPanel(1)
        }
        searchCallback?.onSearchReset()
        searchCallback?.onSearchPanelHidden()
    }

    fun showKeyboard() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 74633).isSupported) {
            return
        }
        // Focus is requested first so the field can take the soft input.
        findViewByIdCached<EditText>(R.id.et_search).requestFocus()
        val imm = ActivityUtils.getActivity(context)?.getSystemService(Context.INPUT_METHOD_SERVICE)
        if(imm is InputMethodManager) {
            imm.showSoftInput(
                findViewByIdCached<EditText>(R.id.et_search),
                0
            )
        }
        inputMethodListener?.onInputMethodShown()
    }

    /**
     * Keywords that are empty or whitespace only are ignored. Any other keyword closes the
     * keyboard, is reported as final with its source, moves to loading panel 3 and is written into
     * the field.
     */
    fun search(keyword: String, source: String?) {
        if (PatchProxy.proxy(arrayOf(keyword,source), this, changeQuickRedirect, false, 74619).isSupported) {
            return
        }
        if (keyword.isNotEmpty() && keyword.trim().isNotEmpty()) {
            hideKeyboard()
            searchCallback?.onSearch(keyword, true, source)
            setCurPanel(3)

            findViewByIdCached<EditText>(R.id.et_search).isCursorVisible = false
            // The watcher is detached while the keyword is written into the field, so the write
            // does not reach it, and it is reattached afterwards.
            findViewByIdCached<EditText>(R.id.et_search).removeTextChangedListener(textWatch)
            findViewByIdCached<EditText>(R.id.et_search).setText(keyword)
            findViewByIdCached<EditText>(R.id.et_search).addTextChangedListener(textWatch)
            // Puts the caret after the last character: keyword "abc" places it at 3.
            findViewByIdCached<EditText>(R.id.et_search).setSelection(keyword.length)
        }
    }

    fun showGuessWords(text: List<GuessWord>?) {
        if (PatchProxy.proxy(arrayOf(text), this, changeQuickRedirect, false, 74610).isSupported) {
            return
        }
        // An empty list falls back to panel 1 unless the outer result panel is showing.
        if (CollectionUtils2.isListEmpty(text) && curPanel != 4) {
            setCurPanel(1)
            return
        }

        // Suggestions switch to panel 2 only while no search is loading (3) and no outer result is
        // shown (4), so late suggestions do not replace them.
        if(curPanel!=3&&curPanel!=4) {
            setCurPanel(2)
        }
        findViewByIdCached<RecyclerView>(R.id.search_guess_word).adapter = guessWordAdapter
        // A null list that reaches this point attaches the adapter and stops without changing its
        // words.
        if (text == null) {
            return
        }
        val spannedWords = text.map {
            val positions = ArrayList<Pair<Int, Int>>()
            it.pos?.forEach {
                // The end is shifted by one: begin 2 and end 4 become the pair (2, 5), which
                // buildColoredText receives with the word's content and color.
                positions.add(Pair(it.begin, it.end + 1))
            }
            SpanUtils.buildColoredText(it.content, it.color, positions)
        }
        guessWordAdapter.setupWords(spannedWords)
        // A new LinearLayoutManager is set on every call, before notifyDataSetChanged refreshes
        // all rows.
        findViewByIdCached<RecyclerView>(R.id.search_guess_word).layoutManager = LinearLayoutManager(context)
        guessWordAdapter.notifyDataSetChanged()
    }

    fun setSearchHistory(historyWords: List<String>?) {
        if (PatchProxy.proxy(arrayOf(historyWords), this, changeQuickRedirect, false, 74624).isSupported) {
            return
        }
        // Every history word gets the same fixed color string; a null list is passed on as null.
        val alphaWords = historyWords?.map {
            HotWord(it, "#80FFFFFF")
        }
        // Passes 0 as the list type, where setHotWords passes 1 to the other list.
        findViewByIdCached<KtvHotWordHistoryViewV2>(R.id.search_history).showWordList(0, alphaWords)
    }

    fun setHotWords(hotWords: List<HotWord>?) {
        if (PatchProxy.proxy(arrayOf(hotWords), this, changeQuickRedirect, false, 74612).isSupported) {
            return
        }
        findViewByIdCached<KtvHotWordHistoryViewV2>(R.id.hot_word).showWordList(1, hotWords)
    }

    /**
     * Host-side hooks; onHistoryRemoved has an empty default, so implementers may ignore removals.
     */
    interface SearchCallback {
        fun onSearch(keyword: String, isFinal: Boolean, searchFrom: String?)
        fun onKeywordChanged(keyword: String)
        fun onHintClicked(hint: String)
        fun onSearchReset()
        fun onSearchRequested(requestedQuery: String, fromHint: Boolean)
        fun onSearchPanelHidden()

        /** A word was removed from the shown search history; the owner of the history drops it. */
        fun onHistoryRemoved(word: String) {}
    }

    /** Called by the history list's remove action (SearchHistoryRemoveListener) for one word. */
    fun removeSearchHistory(word: String) {
        // With no callback set, the removal is dropped.
        searchCallback?.onHistoryRemoved(word)
    }

    fun setSearchBarBackground(drawableRes:Int) {
        if (PatchProxy.proxy(arrayOf(drawableRes), this, changeQuickRedirect, false, 74630).isSupported) {
            return
        }
        // Replaces the search_bar_bg background applied from XML during construction.
        findViewByIdCached<ConstraintLayout>(R.id.search_bar).background = ScreenUtils2.getDrawable2(drawableRes)
    }
    
    interface SearchViewListener {
        fun onSearchViewClose()
    }

    /**
     * showKeyboard and hideKeyboard notify it after every attempt, whether or not an input method
     * manager was found.
     */
    interface InputMethodListener {
        fun onInputMethodShown()
        fun onInputMethodHidden()
    }
}
