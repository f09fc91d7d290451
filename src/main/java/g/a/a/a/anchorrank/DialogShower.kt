/*
 * One-method contract for something that can show a dialog from a given Context;
 * RankSettingEntrance implements it.
 */
package g.a.a.a.anchorrank

import android.content.Context

interface DialogShower {
    fun showDialog(context: Context)
}
