/*
 * A ViewModel that only keeps the DataCenter passed to its constructor.
 */
package privinix.ui.observers

import androidx.lifecycle.ViewModel
import com.bytedance.ies.sdk.widgets.DataCenter

class PriviNixAudienceViewModel(val dataCenter: DataCenter) : ViewModel()
