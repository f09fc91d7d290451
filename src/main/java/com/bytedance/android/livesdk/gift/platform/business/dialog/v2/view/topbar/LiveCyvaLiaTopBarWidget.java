package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar;

import com.bytedance.ies.sdk.widgets.Widget;

/**
 * The fans club bar of the gift panel's top bar (tab 2). The top bar only creates it and loads it
 * into its fans_club_container; it has no behaviour and no layout of its own.
 */
public class LiveCyvaLiaTopBarWidget extends Widget {
}
