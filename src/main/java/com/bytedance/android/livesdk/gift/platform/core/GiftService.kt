package com.bytedance.android.livesdk.gift.platform.core

import app.gift.config.ConfigRegistryFactory
import app.gift.view2.GiftDialogFactory
import app.gift.view2.PanelFactory
import app.gift.view2.ViewFactory
import app.gift.view2.ViewModelFactory
import app.gift.view2.WidgetClassProvider

class GiftService {
    @JvmField
    var mGiftConfigFactory: ConfigRegistryFactory? = null

    @JvmField
    var mViewFactoryMap: Map<String, ViewFactory> = emptyMap()

    @JvmField
    var mGuideDialogFactory: GiftDialogFactory? = null

    @JvmField
    var mGuidePresenterFactory: ViewModelFactory? = null

    @JvmField
    var mCommentGiftGuideViewFactory: PanelFactory? = null

    @JvmField
    var mMultiPlayerFactory: WidgetClassProvider? = null
}
