/*
 * Supplies a new CeremonyViewModel on each invocation, built from the owner's data center, unless
 * the patch proxy handles the call.
 */
package app.live.vs.episode.observers

import app.ceremony.viewmodel.CeremonyViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ParamsProvider(val owner: VSVideoFragment) :
    Function0<CeremonyViewModel> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): CeremonyViewModel {
        val result = PatchProxy.proxy(
            emptyArray(),
            this,
            changeQuickRedirect,
            false,
            52131
        )
        // The patched result is cast to a non-null type, so a null result here throws.
        if (result.isSupported) {
            return (result.result as CeremonyViewModel)
        }
        // Passes no interaction view model, only the data center.
        return CeremonyViewModel(null, owner.dataCenter)
    }

}
