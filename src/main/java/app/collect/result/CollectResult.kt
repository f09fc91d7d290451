/*
 * Outcomes of a collect action: loading, success with the new collected state, a failed non-zero
 * status, or an error; failures default to the network-unusual toast.
 */
package app.collect.result

import com.ss.android.ugc.aweme.R

sealed class CollectResult {
    data class Loading(val hasCollected: Boolean, val toastMessageResId: Int) : CollectResult()
    data class Success(val hasCollected: Boolean = false) : CollectResult()
    data class Failed(val statusCode: Int, val toastMessageResId: Int = R.string.network_unusual) : CollectResult()
    data class Error(val throwable: Throwable? = null, val toastMessageResId: Int = R.string.network_unusual) : CollectResult()
}
