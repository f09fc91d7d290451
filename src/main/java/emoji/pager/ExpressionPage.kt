/*
 * Contract for one pager page: its view, context binding, scroll relay and cleanup.
 */
package emoji.pager

import android.view.View

interface ExpressionPage {
    fun getView(): View
    fun onPageScrollStateChanged(state: Int)
    fun unbind()
    fun bindExpressionContext(expressionContext: ExpressionContext)
}
