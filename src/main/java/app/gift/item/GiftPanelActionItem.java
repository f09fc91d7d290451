package app.gift.item;

/**
 * A gift panel entry that can be acted on (sent): a gift or a prop, with its price, whether it can
 * be sent or recharged for now, and its manual and guide.
 */
public abstract class GiftPanelActionItem<T> extends ItemBase<T> {

    public GiftPanelActionItem(int type, T data) {
        super(type, data);
    }

    public abstract int getDiamond();

    public abstract boolean isGiftEnabled();

    public abstract boolean isManualVisible();

    public abstract boolean isGuideVisible();

    public abstract String getManual();

    public abstract String getGuideUrl();

    public abstract boolean isSendable();

    public boolean skipComboAnimation() {
        if (isSpecial()) {
            return true;
        }
        if (data instanceof app.gift.message2.GiftInfo) {
            app.gift.message2.GiftInfo gift = (app.gift.message2.GiftInfo) data;
            if (gift.giftType == 4 || gift.giftType == 2) {
                return true;
            }
            return !(gift.giftPreviewInfo != null && gift.giftPreviewInfo.getLockStatus() == 0);
        }
        return false;
    }

    /** The kind of entry it was made as (1 for a gift); entries of another kind are not the same. */
    public int getSubtype() {
        return type;
    }
}
