/*
 * Full-screen debug dialog that reports from DebugState whether a banner can be shown and why.
 * onCreate inflates the layout and sets the window to match its parent. It dismisses at once
 * unless LocalTestUtils.isLocalTest2() returns true. Otherwise it fills one summary line and four
 * condition lines. The summary says "cannot show" when any of conditions A, B or C fails, while D
 * only describes the URL type.
 */
package g.a.a.a.dynamic.debug

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.common.util.LocalTestUtils
import com.bytedance.android.live.utility.R

class DebugBannerDialog(var activity: Activity) : Dialog(activity, R.style.garvinia_common_right_dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutInflater.from(context)
                .inflate(R.layout.garvinia_dialog_dynamic_debug_banner, null))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)

        // This check runs after setContentView, so the layout is already inflated when the dialog
        // dismisses itself outside a local test.
        if (!LocalTestUtils.isLocalTest2()) {
            dismiss()
            return
        }

        // The five checks are the negations of the parts of conditions A, B and C. For example,
        // banner equal to 2 alone gives "Banner cannot be shown", even if everything else passes.
        findViewById<TextView>(R.id.banner_show_content)?.let { view ->
            view.text = if (
                    2 == DebugState.banner ||
                    DebugState.bannerListSize <= 0 ||
                    DebugState.containerUrl == null ||
                    !DebugState.predictorBannerCanShow ||
                    DebugState.dataActivityBannerNumber <= 0
            ) "Banner无法显示" else "Banner可以显示"
        }

        findViewById<TextView>(R.id.banner_condition_A_content)?.let { view ->
            view.text = DebugState.conditionA()
        }
        findViewById<TextView>(R.id.banner_condition_B_content)?.let { view ->
            view.text = DebugState.conditionB()
        }
        findViewById<TextView>(R.id.banner_condition_C_content)?.let { view ->
            view.text = DebugState.conditionC()
        }
        findViewById<TextView>(R.id.banner_condition_D_content)?.let { view ->
            view.text = DebugState.conditionD()
        }
    }
}
