/*
 * Holds only the Robust patch hook field and declares no behaviour.
 */
package app.gift.message3;

import com.meituan.robust.ChangeQuickRedirect;

public class GiftMessageBase {

    public static ChangeQuickRedirect changeQuickRedirect;
}
