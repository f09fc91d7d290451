package com.bytedance.android.live.renberex.api;

import com.bytedance.ies.sdk.widgets.Widget;

/**
 * The paid link's profile card, as the interaction fragments load it into their
 * "paid_profile_card_container" (WidgetFactory, WidgetFactoryCompat, LandscapeInteractionFragment).
 */
public interface IProfileCardOutService {
    /** A new widget of the profile card; null when the app has none. */
    Widget createProfileCardWidget();
}
