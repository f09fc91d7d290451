/*
 * Internal MviContext built from a DataCenter and a CompletableViewModel.
 */
package app.live.mvi.impl

import app.event3.CompletableViewModel
import app.live.mvi.MviContext
import com.bytedance.ies.sdk.widgets.DataCenter

internal class DefaultMviContext(center: DataCenter, viewModel: CompletableViewModel) : MviContext<CompletableViewModel>
