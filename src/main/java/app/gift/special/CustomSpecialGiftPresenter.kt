/*
 * A gift presenter that adds nothing of its own and hands its data center and context straight to
 * BaseGiftPresenter.
 */
package app.gift.special

import android.content.Context
import app.gift.factory.BaseGiftPresenter
import com.bytedance.ies.sdk.widgets.DataCenter

class CustomSpecialGiftPresenter(dataCenter: DataCenter, context: Context) : BaseGiftPresenter(dataCenter, context)
