/*
 * Maps bridge method names to gift handlers for the JSB host. getProviders returns factories, so a
 * handler is obtained by calling create() on the entry for a name. getHandlers returns
 * CommandMethod values that are used as they are. Every override except
 * UpdateDynamicInfoFactory.create first hands its call to PatchProxy.proxy with the
 * changeQuickRedirect field of its own object. When the returned result reports isSupported, that
 * result is returned and the body is skipped.
 */
package app.gift.effect.handlers

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.bridge.jsb.ComponentRegistry
import app.bridge.jsb.JsbHost
import app.gift.bridge.CheckUserIdMethod
import app.gift.bridge.DismissPanelMethod
import app.gift.bridge.GiftPanelPropsMethod
import app.gift.bridge.GiftTrayPositionMethod
import app.gift.bridge.GuestListMethod
import app.gift.bridge.SendGiftExtraMethod
import app.gift.bridge.SendGiftMethod
import app.gift.bridge.SendGiftMethod2
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory
import jsbridge.permission.CommandMethod

object GiftHandlerRegistry : ComponentRegistry() {

    override fun getProviders(manager: JsbHost): Map<String, BridgeHandlerFactory> {
        // The manager argument is forwarded in the argument array, and the map below is built only
        // when the proxy does not take the call.
        val result = PatchProxy.proxy(arrayOf<Any>(manager), this, changeQuickRedirect, false, 64996)
        if (result.isSupported) {
            return result.result as Map<String, BridgeHandlerFactory>
        }
        // Note the pairing: "sendProps" is served by SendGiftMethod and "sendGift" by
        // SendGiftMethod2.
        return mapOf(
                "sendProps" to SendPropsFactory,
                "sendGift" to SendGiftFactory,
                "setGiftTrayPosition" to GiftTrayPositionFactory,
                "saveGiftExtraDataToNative" to SaveExtraDataFactory,
                "updateGiftDynamicOperationInfo" to UpdateDynamicInfoFactory
        )
    }

    override fun getHandlers(manager: JsbHost): Map<String, CommandMethod<*, *>> {
        val result = PatchProxy.proxy(arrayOf<Any>(manager), this, changeQuickRedirect, false, 64997)
        if (result.isSupported) {
            return result.result as Map<String, CommandMethod<*, *>>
        }
        // Unlike getProviders, these entries are handler values rather than factories, so no
        // create() call is involved.
        return mapOf(
            "dismissGiftPanel" to DismissPanelMethod,
            "changeGiftReceiver" to CheckUserIdMethod,
            "getGiftGuestListData" to GuestListMethod
        )
    }

    object SendPropsFactory : BridgeHandlerFactory {
        override fun create(): BaseHybridHandler<*, *> {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 64992)
            // Each create() call builds a new SendGiftMethod unless the proxy supplies one.
            return if (result.isSupported) result.result as SendGiftMethod else SendGiftMethod()
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    object SendGiftFactory : BridgeHandlerFactory {

        override fun create(): BaseHybridHandler<*, *> {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 64993)
            return if (result.isSupported) result.result as SendGiftMethod2 else SendGiftMethod2()
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    object GiftTrayPositionFactory : BridgeHandlerFactory {

        override fun create(): BaseHybridHandler<*, *> {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 64994)
            return if (result.isSupported) result.result as GiftTrayPositionMethod else GiftTrayPositionMethod()
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    object SaveExtraDataFactory : BridgeHandlerFactory {

        override fun create(): BaseHybridHandler<*, *> {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 64995)
            return if (result.isSupported) result.result as SendGiftExtraMethod else SendGiftExtraMethod()
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    object UpdateDynamicInfoFactory: BridgeHandlerFactory {

        override fun create(): BaseHybridHandler<*, *> {
            // There is no proxy check here: create() returns GiftPanelPropsMethod itself rather
            // than constructing a handler.
            return GiftPanelPropsMethod
        }
    }

    /**
     * Redirect consulted by getProviders and getHandlers. Each nested factory object except
     * UpdateDynamicInfoFactory declares its own.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
