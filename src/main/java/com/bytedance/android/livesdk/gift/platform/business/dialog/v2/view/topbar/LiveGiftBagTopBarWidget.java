package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar;

import com.bytedance.ies.sdk.widgets.Widget;

/**
 * The gift bag entrance of the gift panel's top bar. The top bar only creates it and loads it
 * into its gift_bag_entrance_container; it has no behaviour and no layout of its own.
 */
public class LiveGiftBagTopBarWidget extends Widget {
}
