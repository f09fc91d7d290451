/*
 * Shows a 170dp-wide side dialog that lists the room's video qualities through a
 * QualityListAdapter, with a QualitySelectHandler bound to this dialog. Calls to show and dismiss
 * pair DialogRegistry acquire and release. In landscape, onCreate adds a gradient background, a
 * 20dp left margin on the list and a visible empty view that dismisses the dialog on click.
 * onCreate then sets the list's top and bottom margins from the item count.
 */
package app.live.interaction

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.widget.DialogRegistry
import app.common.image.WindowFlagHelper
import app.common.util.ScreenUtils2
import app.common.util.dpToPxInt
import app.live.resolution.AudienceResolution
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.LiveCoreSDKData
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter

class QualityDialog(
    context: Context,
    private val room: Room,
    private val dataCenter: DataCenter?
) : Dialog(context, R.style.garvinia_CommonRightDialog) {
    private lateinit var adapter: QualityListAdapter
    /**
     * The value is read once at construction and is true when dataCenter is null, so later
     * DataCenter changes do not affect an open dialog.
     */
    private val isPortrait: Boolean = dataCenter?.get("data_is_portrait", true) ?: true

    override fun dismiss() {
        super.dismiss()
        // Release follows every dismiss and pairs with the acquire in show.
        DialogRegistry.getInstance().release()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val view = LayoutInflater.from(context).inflate(R.layout.garvinia_dialog_switch_video_quality_new, null)
        setContentView(view)
        if (!isPortrait) {
            view.background = ScreenUtils2.getDrawable2(R.drawable.garvinia_bg_video_quality_gradient_new)
        }
        window?.apply {
            setDimAmount(0.0f)
            setLayout(UIUtils.dip2Px(context, 170.0f).toInt(), -1)
            setGravity(8388613)
        }
        val currentQuality: LiveCoreSDKData.Quality? = AudienceResolution.currentQuality
        adapter = QualityListAdapter(context, room, dataCenter, QualitySelectHandler(this)).apply {
            if (!isPortrait) {
                findViewById<RecyclerView>(R.id.rv_quality)
                    ?.let {
                        it.layoutParams.let { lp ->
                            if (lp is ViewGroup.MarginLayoutParams) {
                                lp.leftMargin = 20.dpToPxInt()
                                // Assigning layoutParams again makes the view request a layout
                                // with the new margin.
                                it.layoutParams = lp
                            } else {
                                val marginLayoutParams = ViewGroup.MarginLayoutParams(lp)
                                marginLayoutParams.leftMargin = 20.dpToPxInt()
                                it.layoutParams = marginLayoutParams
                            }
                        }
                    }

                findViewById<View>(R.id.quality_empty_view).apply {
                    visibility = View.VISIBLE
                    setOnClickListener(DismissClickListener2(this@QualityDialog))
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_quality).run {
            // The this@QualityDialog qualifier is needed because, inside run, the bare name
            // adapter refers to the RecyclerView's own adapter property.
            adapter = this@QualityDialog.adapter
            layoutManager = LinearLayoutManager(this@QualityDialog.context)
        }
        // short lists are centered vertically
        val margin =
            if (adapter.itemCount <= 6) {
                (UIUtils.getScreenHeight(context) - 54.0f.dpToPxInt() * adapter.itemCount) / 2
            } else {
                20.0f.dpToPxInt()
            }
            // Example: with 4 items on a 2000px-high screen at 3x density, each row is 162px, so
            // the margin is (2000 - 648) / 2 = 676px above and below. Seven or more items use the
            // fixed 20dp margin.
            UIUtils.updateLayoutMargin(findViewById<RecyclerView>(R.id.rv_quality), -3, margin, -3, margin)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // The navigation bar is hidden again each time the window gains focus.
            WindowFlagHelper.hideNavigationBar(window)
        }
    }

    override fun show() {
        super.show()
        // Acquire runs after super.show(), so a show that throws leaves the registry unchanged.
        DialogRegistry.getInstance().acquire()
    }
}
