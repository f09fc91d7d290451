/*
 * Shows a dialog where the user lists, adds and removes keywords that filter barrage comments,
 * backed by a FilterKeywordViewModel. show() asks the view model to load keywords, while onCreate
 * binds the views and registers four LiveData observers that receive this dialog and update its
 * title, keyword list and loading state. The action listener turns add and remove taps into an
 * input dialog or a view-model call and reports each tap. dismiss() tears down the input dialog
 * and observers and then saves the settings.
 */
package live.vs.barrage.filter

import android.content.Context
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
import com.bytedance.android.live.uikit.layout.WrapLineFlowLayout
import com.bytedance.ies.sdk.widgets.DataCenter
import live.util2.LiveUtils
import app.vs.barrage.keyword.FilterKeywordViewModel
import live.barrage.setting.dialog.BaseBarrageSettingDialog

class BarrageFilterKeywordDialog(mContext: Context, mDataCenter: DataCenter, private val mBackCallback: () -> Unit, ) :
    BaseBarrageSettingDialog(mContext, mDataCenter) {

    var titleView: TextView? = null
    var keywordFlowLayout: WrapLineFlowLayout? = null
    var loadingLayout: DouyinLoadingLayout? = null

    internal var inputDialog: InputDialog? = null
    /**
     * Fragment manager tag under which the keyword input dialog is shown.
     */
    private val tag = "InputDialogFragment"
    internal var viewModel = FilterKeywordViewModel()
    /**
     * The listener only calls the view model or opens the input dialog and reports the tap; it
     * changes no views itself, so the visible list follows the observers registered in onCreate.
     */
    val actionListener = object : KeywordActionListener {
        override fun onKeywordRemoved(id: Long) {
            viewModel.removeKeyword(id)
            reportClickEvent("delete")
        }

        override fun onAddKeyword() {
            // Each add tap builds a new input dialog with empty starting text and overwrites the
            // earlier reference, so dismiss() can only close the latest one.
            inputDialog = InputDialog.newInstance(
                "",
                ScreenUtils2.getString(R.string.garvinia_vs_barrage_filter_keyword_length_limit),
                10,
                true,
                true
            )
            // The input dialog's results go to a BarrageErrorListener that holds this dialog.
            inputDialog?.listener = BarrageErrorListener(this@BarrageFilterKeywordDialog)
            // If the context does not resolve to a FragmentActivity, nothing is shown, but the
            // "add" click is still reported.
            ActivityUtils.getFragmentActivity(context)?.let {
                inputDialog?.show(it.supportFragmentManager, tag)
            }
            reportClickEvent("add")
        }
    }

    /**
     * The ordering keeps late updates off a closed dialog: the input dialog is dropped and the
     * observers removed before the settings are saved.
     */
    override fun dismiss() {
        super.dismiss()
        hideLoading()
        inputDialog?.dismiss()
        inputDialog = null
        viewModel.keywordsData.removeObservers(dataCenter.lifecycleOwner)
        viewModel.addedKeyword.removeObservers(dataCenter.lifecycleOwner)
        viewModel.deletedWordId.removeObservers(dataCenter.lifecycleOwner)
        viewModel.loading.removeObservers(dataCenter.lifecycleOwner)
        viewModel.saveSettings()
    }

    override val layoutId: Int
        get() = R.layout.garvinia_dialog_vs_barrage_filter_keyword_edit_land

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        // Back reports "close", dismisses and so saves the settings, and only then calls
        // mBackCallback.
        rootView?.findViewById<View>(R.id.iv_vs_barrage_filter_keyword_back)?.setOnClickListener {
            reportClickEvent("close")
            dismiss()
            mBackCallback.invoke()
        }
        loadingLayout = rootView?.findViewById(R.id.loading)
        titleView = rootView?.findViewById(R.id.tv_vs_barrage_filter_keyword_title_num)
        keywordFlowLayout = rootView?.findViewById(R.id.rv_vs_barrage_filter_keyword)
        // Keywords wrap onto new lines with 8dp between items and 12dp between lines.
        keywordFlowLayout?.setItemSpacing(8.dpToPxInt())
        keywordFlowLayout?.setLineSpacing(12.dpToPxInt())

        // Each observer receives this dialog and updates its views; all are removed on dismissal.
        viewModel.keywordsData.observe(dataCenter.lifecycleOwner, KeywordListObserver(this))
        viewModel.addedKeyword.observe(dataCenter.lifecycleOwner, KeywordObserver(this))
        viewModel.deletedWordId.observe(dataCenter.lifecycleOwner, TelnoTroCountObserver(this))
        viewModel.loading.observe(dataCenter.lifecycleOwner, BarrageLoadingObserver<Boolean>(this))
    }

    override fun show() {
        super.show()
        // Loading runs on every show, not only on first creation, so the list is fetched again
        // each time the dialog opens.
        viewModel.loadKeywords()

    }

    fun showLoading() {
        loadingLayout?.visibility = View.VISIBLE
        loadingLayout?.startAnimation()
        loadingLayout?.setLoadingText(R.string.garvinia_vs_barrage_filter_keyword_loading)
    }

    /**
     * Also called from dismiss(), so the loading animation stops when the dialog closes.
     */
    fun hideLoading() {
        loadingLayout?.stopAnimation()
        loadingLayout?.visibility = View.GONE
    }

    /**
     * Sends one event whose single field is the click type: "delete", "add" or "close" in this
     * dialog.
     */
    fun reportClickEvent(clickType: String) {
        EventTracker.of(dataCenter)
            .track(
                "comments_set_block_word_second_panel_click",
                LiveUtils.singletonMap("vs_click_type", clickType) as Map<String, String>
            )
    }

    /**
     * A null keyword list counts as 0, so before loading finishes the title shows zero against the
     * limit.
     */
    fun updateTitleCount() {
        BarrageFilterKeywordViews.instance.updateCountText(
            viewModel.keywordList?.size ?: 0,
            viewModel.keywordLimit,
            titleView
        )
    }
}
