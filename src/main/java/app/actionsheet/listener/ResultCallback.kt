/*
 * Declares a single-method callback that hands an ActionItem to onResult.
 */
package app.actionsheet.listener

import app.actionsheet.ActionItem

interface ResultCallback {
    fun onResult(actionItem: ActionItem);
}
