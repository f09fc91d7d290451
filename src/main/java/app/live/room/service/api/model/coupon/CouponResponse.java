package app.live.room.service.api.model.coupon;

/**
 * The coupon answer that {@code LiveDialogHost.requestCoupon} hands to its listener: whether the
 * anchor has a DouPlus entry, and that entry (the page the DouPlus dialog opens).
 */
public class CouponResponse {
    public boolean hasDouPlusEntry;
    public String douPlusEntry;
}
