/*
 * Shows an editable list of blocked barrage keywords. A FilterKeywordViewModel, fetched in
 * onCreate, publishes the full list, single additions, single deletions and a loading flag.
 * Observers redraw a flow layout through BarrageFilterKeywordViews and refresh the count title.
 * Taps on delete or add go through keywordListener to the view model or to an InputDialog, so the
 * layout changes only when the view model emits. onViewCreated binds the views before it calls
 * loadKeywords, and clicks and the panel show are tracked only when a dataCenter is set.
 */
package live.vs.barrage.filter

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.live.stats.EventTracker
import app.common.util.ActivityUtils
import app.common.util.ScreenUtils2
import app.common.util.dpToPxInt
import app.live.interaction.InputDialog
import com.bytedance.android.livesdk.chatroom.ui.DouyinLoadingLayout
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.setting.api.VSBarrageFilterKeyword
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.setting.api.VSBarrageQueryFilterKeywordResponseData
import com.bytedance.android.live.uikit.layout.WrapLineFlowLayout
import com.bytedance.ies.sdk.widgets.DataCenter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import live.barrage.setting.dialog.BaseBarrageSettingDialogFragment
import app.vs.barrage.keyword.FilterKeywordViewModel

class BarrageKeywordDialog : BaseBarrageSettingDialogFragment() {

    override var dataCenter: DataCenter? = null

    /**
     * Runs after the back button dismisses this dialog; create() replaces it, while a dialog built
     * without create() keeps EmptyCallback.
     */
    private var backCallback: () -> Unit = EmptyCallback

    /**
     * Neither method edits the layout itself: a removal or addition shows up only when
     * deletedWordId or addedKeyword later emits.
     */
    private val keywordListener: KeywordActionListener = object : KeywordActionListener {
        override fun onKeywordRemoved(wordId: Long) {
            viewModel?.removeKeyword(wordId)
            reportClick("delete")
        }

        override fun onAddKeyword() {
            showInputDialog()
            reportClick("add")
        }
    }

    private var titleNumView: TextView? = null

    private var keywordLayout: WrapLineFlowLayout? = null

    private var loadingLayout: DouyinLoadingLayout? = null

    override val layoutId: Int
        get() = R.layout.garvinia_dialog_vs_barrage_filter_keyword_edit

    private var viewModel: FilterKeywordViewModel? = null

    // Default back callback that does nothing.
    object EmptyCallback : () -> Unit {
        override fun invoke() {
        }
    }

    companion object Factory {
        /**
         * The only place dataCenter and backCallback are set; a dialog made with the plain
         * constructor tracks no events and has a no-op back callback.
         */
        fun create(dataCenter: DataCenter, backCallback: (() -> Unit)): BarrageKeywordDialog {
            val dialog = BarrageKeywordDialog()
            dialog.dataCenter = dataCenter
            dialog.backCallback = backCallback
            return dialog
        }
    }

    private fun showLoading() {
        loadingLayout?.visibility = View.VISIBLE
        loadingLayout?.startAnimation()
        loadingLayout?.setLoadingText(R.string.garvinia_vs_barrage_filter_keyword_loading)
    }

    /**
     * Also runs from dismiss(), so closing the dialog mid-load stops the animation and hides the
     * loading view.
     */
    fun hideLoading() {
        loadingLayout?.stopAnimation()
        loadingLayout?.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observers are registered once per fragment instance and are bound to the fragment's
        // lifecycle, not the view's.
        viewModel = ViewModelProviders.of(this).get(FilterKeywordViewModel::class.java)
        initViewModel()
    }

    private fun initViewModel() {
        viewModel?.keywordsData?.observe(this, object : Observer<VSBarrageQueryFilterKeywordResponseData?> {
            override fun onChanged(t: VSBarrageQueryFilterKeywordResponseData?) {
                t?.apply {
                    // context!! requires the fragment to be attached; the whole response is
                    // rendered, and the show event counts mKeywords, or 0 when that list is null.
                    BarrageFilterKeywordViews.instance.renderKeywordList(keywordLayout, context!!, t, keywordListener)
                    updateTitleNum()
                    reportBarrageFilterKeywordPanelShow(mKeywords?.size ?: 0)
                }
            }
        })

        viewModel?.addedKeyword?.observe(this, object : Observer<VSBarrageFilterKeyword?> {
            override fun onChanged(t: VSBarrageFilterKeyword?) {
                t?.apply {
                    BarrageFilterKeywordViews.instance.addKeywordItem(this, context!!, keywordLayout, keywordListener)
                    updateTitleNum()
                }
            }

        })

        viewModel?.deletedWordId?.observe(this, object : Observer<Long?> {
            override fun onChanged(t: Long?) {
                t?.apply {
                    BarrageFilterKeywordViews.instance.removeKeywordItem(this, keywordLayout)
                    updateTitleNum()
                }
            }
        })

        viewModel?.loading?.observe(this, object : Observer<Boolean?> {
            override fun onChanged(t: Boolean?) {
                // Worked case: true passes takeIf, showLoading runs and apply yields the non-null
                // flag, so the elvis branch is skipped; false or null make the chain null, so
                // hideLoading runs.
                t?.takeIf {
                    it
                }?.apply {
                    showLoading()
                } ?: let {
                    hideLoading()
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close event is tracked first, then the dialog is dismissed, and only after that does
        // backCallback run.
        view.findViewById<View>(R.id.iv_vs_barrage_filter_keyword_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                reportClick("close")
                dismiss()
                backCallback.invoke()
            }
        })
        loadingLayout = view.findViewById(R.id.loading)

        titleNumView = view.findViewById(R.id.tv_vs_barrage_filter_keyword_title_num)

        keywordLayout = view.findViewById(R.id.rv_vs_barrage_filter_keyword)
        (keywordLayout)?.setItemSpacing(8.dpToPxInt())
        (keywordLayout)?.setLineSpacing(12.dpToPxInt())
        // Runs after keywordLayout and titleNumView are bound, so the observers have views to draw
        // into.
        viewModel?.loadKeywords()
    }

    private fun updateTitleNum() {
        // Passes the view model's list size and limit, for example 3 and 20; each falls back to 0
        // when the view model or that value is null.
        BarrageFilterKeywordViews.instance.updateCountText(viewModel?.keywordList?.size
                ?: 0, viewModel?.keywordLimit
                ?: 0, titleNumView)
    }

    private fun reportClick(clickType: String) {
        // Without a dataCenter nothing is tracked.
        dataCenter?.also {
            EventTracker.of(it).track("comments_set_block_word_second_panel_click",
                    hashMapOf("vs_click_type" to clickType))
        }
    }

    private fun reportBarrageFilterKeywordPanelShow(blockNum: Int) {
        dataCenter?.also {
            EventTracker.of(it).track("comments_set_block_word_second_panel_show",
                    hashMapOf("vs_block_word_num" to blockNum.toString()))
        }
    }

    private var inputDialog: InputDialog? = null

    private fun showInputDialog() {
        // Each call builds a new InputDialog and overwrites the field; the listener reads
        // inputDialog through the field, so it acts on the latest instance.
        inputDialog = InputDialog.newInstance(
                "",
                ScreenUtils2.getString(R.string.garvinia_vs_barrage_filter_keyword_length_limit),
                10, true, true).apply {
            listener = object : InputDialog.InputListener {
                override fun onConfirm(input: String?) {
                    // Null or empty input returns early, so addKeyword never receives an empty
                    // string.
                    if (input.isNullOrEmpty()) {
                        return
                    }
                    inputDialog?.nc(false, false)
                    viewModel?.addKeyword(input)
                }

                override fun onTextChanged(text: String?) {
                }
            }
        }

        // Nothing is shown if no FragmentActivity can be resolved from context.
        ActivityUtils.getFragmentActivity(context)?.apply {
            inputDialog?.show(supportFragmentManager, "InputDialogFragment")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * After the base dismissal the loading view is stopped and the input dialog reference is
     * cleared, so the next showInputDialog starts from a new instance.
     */
    override fun dismiss() {
        super.dismiss()
        hideLoading()
        inputDialog?.nc(false, false)
        inputDialog = null
    }

}
