/*
 * Holds two NextLiveData streams, one for ConstraintLayout layout params and one for visibility.
 */
package app.live.layout.state

import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.ies.sdk.widgets.NextLiveData

class LayoutLiveDataHolder {
    val layoutData = NextLiveData<ConstraintLayout.LayoutParams>()
    val visibleData = NextLiveData<Boolean>()
}
