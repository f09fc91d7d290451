/*
 * Holds a Robust patch hook and a public, mutable static sequence counter that starts at 0.
 */
package app.gift.message3;

import com.meituan.robust.ChangeQuickRedirect;

public class GiftMessageIds {

    public static ChangeQuickRedirect changeQuickRedirect;
    
    public static long sequence = 0;
}
