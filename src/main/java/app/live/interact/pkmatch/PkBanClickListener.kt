/*
 * Sends every click on the view to handleClick on the dialog obtained from the owning
 * PkRecordFragment.
 */
package app.live.interact.pkmatch

import android.view.View

class PkBanClickListener(private val owner: PkRecordFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        PkRecordFragment.getDialog(owner).handleClick()
    }
}
