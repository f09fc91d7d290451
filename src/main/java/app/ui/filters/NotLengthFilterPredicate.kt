/*
 * Predicate that returns true for every InputFilter except a LengthFilter.
 */
package app.ui.filters

import android.text.InputFilter

object NotLengthFilterPredicate : Function1<InputFilter, Boolean> {

    override fun invoke(filter: InputFilter): Boolean {
        return filter !is InputFilter.LengthFilter
    }

}
