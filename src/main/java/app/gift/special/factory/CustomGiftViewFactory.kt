package app.gift.special.factory

import android.content.Context
import app.gift.factory.GiftPlugin
import gift.dialog.presenter.GiftDialogPresenter
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public class CustomGiftViewFactory : GiftPlugin.GiftPluginFactory {
    /**
     * Returns a patched plugin when the patch proxy handles this call; otherwise a fresh
     * GiftDialogPresenter (the big-gift send and combo dialog) bound to the given data center and context.
     */
    override fun create(dataCenter: DataCenter, context: Context): GiftPlugin {
        val result = PatchProxy.proxy(arrayOf<Any?>(dataCenter, context), this, changeQuickRedirect, false, 61405)
        if (result.isSupported) {
            return result.result as GiftPlugin
        }
        return GiftDialogPresenter(dataCenter, context)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
