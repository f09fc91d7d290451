package app.live.recharge.exchange;

import android.content.DialogInterface;

import app.core.ServiceLocator;
import com.bytedance.android.live.core.gift.IGiftCoreService;
import com.bytedance.android.live.base.model.user.User;

/**
 * Set by the gift panel's cash-exchange entry (CashExchangeWidget) on the exchange dialog it opens:
 * the entry closes the gift panel before showing the exchange, and when the exchange is dismissed
 * this opens the gift panel again.
 */
public final class GiftDialogReopenListener implements DialogInterface.OnDismissListener {
    public static final GiftDialogReopenListener INSTANCE = new GiftDialogReopenListener();

    private GiftDialogReopenListener() {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        IGiftCoreService giftService = ServiceLocator.getService(IGiftCoreService.class);
        if (giftService != null) {
            giftService.openGiftDialog((User) null);
        }
    }
}
