/*
 * Shows the first keyword-filter panel, whose contents are bound by a BarrageKeywordFilterPanel.
 * Tapping the panel's entry closes this dialog and opens a BarrageKeywordDialog. That dialog's
 * back callback calls A2 with the activity's fragment manager unless isShowingDialog() is true.
 * dismiss() also closes any keyword dialog it holds and cancels the panel's scroll task.
 */
package live.vs.barrage.filter

import android.content.Context
import android.os.Bundle
import android.view.View
import app.accessibility.widget.DialogHelper
import app.common.util.ActivityUtils
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.ies.sdk.widgets.DataCenter
import live.barrage.setting.dialog.BaseBarrageSettingDialogFragment

class BarrageKeywordFilterDialog : BaseBarrageSettingDialogFragment() {

    companion object Factory {
        /**
         * Both arguments may be null, but onViewCreated dereferences dataCenter with !!, so it
         * must be set by then.
         */
        fun create(dataCenter: DataCenter?, context: Context?): BarrageKeywordFilterDialog {
            val dialog = BarrageKeywordFilterDialog()
            dialog.dataCenter = dataCenter
            dialog.context = context
            return dialog
        }
    }

    override var dataCenter: DataCenter? = null

    /**
     * Set by create() and used to find the activity and to show the keyword dialog; bindView gets
     * the fragment's own getContext() instead.
     */
    @JvmField
    var context: Context? = null

    private var keywordDialog: BarrageKeywordDialog? = null

    override val layoutId: Int
        get() = R.layout.garvinia_dialog_vs_barrage_filter_keyword

    private var titleHolder = BarrageKeywordFilterPanel()

    override fun dismiss() {
        super.dismiss()
        keywordDialog?.dismiss()
        titleHolder.cancelScrollTask()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.iv_vs_barrage_filter_keyword_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
            }
        })

        titleHolder.adjustTextSize(view)
        titleHolder.bindView(getContext(), dataCenter!!, view, null, null, object : View.OnClickListener {
            override fun onClick(v: View) {
                // dismiss() runs before keywordDialog is reassigned, so it can close only an
                // earlier keyword dialog, not the one created next.
                dismiss()
                keywordDialog = BarrageKeywordDialog.Factory.create(dataCenter!!) {
                    if (isShowingDialog()) {
                        return@create
                    }
                    ActivityUtils.getFragmentActivity(context)?.apply {
                        A2(supportFragmentManager, "VSPortraitBarrageFilterKeywordSettingDialog")
                    }
                }
                DialogHelper.tryShow(keywordDialog!!, context)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
