/*
 * A row with two text views crossfaded by horizontal switches, plus reset.
 */
package rank.entrance.switcher

import android.widget.TextView

interface SwitchableView {

    fun getNormalView(): TextView?

    fun getTranslationView(): TextView?

    fun reset()

}
