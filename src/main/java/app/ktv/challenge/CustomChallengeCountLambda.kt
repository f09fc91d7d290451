/*
 * Takes the custom count entered by the user, shows it in the target label and stores it as the
 * selected score. It then enables the confirm button only when the settings differ from the
 * unchanged state.
 */
package app.ktv.challenge

import android.widget.Button
import android.widget.TextView
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class CustomChallengeCountLambda(val owner: KtvChallengePlaySettingsDialogFragment) : Function1<Int, Unit> {
    override fun invoke(i: Int) {
        if (PatchProxy.proxy(arrayOf(i), this, changeQuickRedirect, false, 78154).isSupported) return

        owner.requireView().findViewById<TextView>(R.id.tv_target_yinlang_number).text = "自定义 （${i}音浪）"
        owner.selectedScore = i.toLong()

        owner.setConfirmButtonEnabled(owner.requireView().findViewById<Button>(R.id.challenge_confirm_btn), owner.isUnchanged().not())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
