/*
 * Supplies the hybrid web container with maps from bridge method names to handlers, command
 * methods, handler factories and handler providers, built per activity, dialog or fragment. Some
 * entries are added only when the fragment also implements ToolbarDelegates. In
 * bridgeHandlerFactories, each registry factory whose handler is a RegistryCallback is wrapped in
 * a ForwardingProvider, which attaches the fragment when the handler is built and passes activity
 * results on to it. The providers forward activity results only to a handler that has already been
 * created.
 */
package app.live.hybrid3

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.bridge.handler.ContactPickerHandler
import app.bridge.handler.ControlBridgeFactory
import app.bridge.handler.MuteLiveRoomMethod
import app.bridge.handler.OcrTakePhotoHandler
import app.bridge.handler.UploadScreenMethod
import app.hybrid.debugconsole.ToolbarDelegates
import app.live.registry.RegistryCallback
import app.live.registry.RegistryHolder
import app.live.share.ShareHandler
import app.accessibility.core.bridge.JsBridgeManager
import hybrid.plugin.HandlerProvider
import app.accessibility.core.data.provider.PluginProvider
import hybrid.view.fragment.BaseDialog
import hybrid.view.fragment.HybridFragment
import jsbridge.module.HybridHandler
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.CommandMethod
import live.jsb.SharePanelHandler
import live.jsb.panel.GiftPanelHandler
import java.lang.ref.WeakReference

object LiveBridgeProvider : PluginProvider() {
    /**
     * The activity is wrapped in a WeakReference, so the handler does not hold it strongly.
     */
    override fun fragmentHandlers(activity: Activity,fragment: HybridFragment): Map<String,HybridHandler> = mapOf("share" to SharePanelHandler(WeakReference(activity),fragment))
    override fun dialogHandlers(activity: Activity, dialog: BaseDialog): Map<String, HybridHandler> = mapOf("open_live" to GiftPanelHandler(WeakReference(activity),dialog))
    /**
     * The safe cast lets the fragment be passed to ControlBridgeFactory. For any other fragment
     * the map is empty, so none of the three float window methods is exposed.
     */
    override fun floatWindowMethods(fragment: HybridFragment): Map<String, CommandMethod<*, *>> = if(fragment is ToolbarDelegates) mapOf("showLiveFloatWindow" to ControlBridgeFactory.createActionHandler(fragment),"hideLiveFloatWindow" to ControlBridgeFactory.createStatusHandler(fragment),"isLiveFloatWindowShow" to ControlBridgeFactory.createValueHandler(fragment)) else emptyMap()
    /**
     * This provider adds no manager-level command methods.
     */
    override fun getHandlers(manager: JsBridgeManager): Map<String, CommandMethod<*, *>> =
        emptyMap()
    override fun bridgeHandlerFactories(ctx: Context, fragment: HybridFragment): Map<String, HandlerProvider<out BaseHybridHandler<*, *>>>  {
        // The two built-in providers go in first. A registry entry with the same key, for example
        // "ocrTakePhoto", replaces one of them, because map[key] overwrites. Entries whose handler
        // is not a RegistryCallback are left out.
        return hashMapOf<String, HandlerProvider<out BaseHybridHandler<*, *>>>("phoneNumberPicker" to PhoneNumberPickerProvider(fragment, ctx),"ocrTakePhoto" to OcrTakePhotoProvider(fragment)).also { map->
            // 转发需要ActivityResult的已注册方法
            RegistryHolder.AndroidWidget
                .forEach { provider ->
                    provider().entries.forEach {
                        // create() is called here only for the type check. The instance that
                        // ForwardingProvider later creates is bound to the fragment when built.
                        if (it.value.create() is RegistryCallback) {
                            // The whole entry is kept, so every later handler is built by the same
                            // registry factory.
                            map[it.key] = ForwardingProvider(it, fragment)
                        }
                    }
                }
        }
    }
    /**
     * Four keys are always present. "muteLiveRoom" is added only for a ToolbarDelegates fragment,
     * giving five.
     */
    override fun fragmentHandlerFactories(fragment: HybridFragment): Map<String, BaseHybridHandler.BridgeHandlerFactory> {
        return hashMapOf<String, BaseHybridHandler.BridgeHandlerFactory>(
            "shareInfo" to ShareInfoFactory(fragment)
            ,"sharePanel" to SharePanelFactory(fragment)
            ,"fullParamsSharePanel" to FullParamsSharePanelFactory
            ,"uploadScreenshot" to UploadScreenshotFactory
        ).also {map->if(fragment is ToolbarDelegates) map["muteLiveRoom"]= MuteLiveRoomFactory(fragment)  }
    }
    class ShareInfoFactory(private val fragment: androidx.fragment.app.Fragment) : BaseHybridHandler.BridgeHandlerFactory {
        /**
         * Each call returns a new ShareHandler.
         */
        override fun create() = ShareHandler()
    }
    class SharePanelFactory(private val fragment: androidx.fragment.app.Fragment) : BaseHybridHandler.BridgeHandlerFactory {
        override fun create() = ShareHandler() // 需要fragment
    }

    /**
     * This is a stateless singleton, so the same factory serves every fragment.
     */
    object FullParamsSharePanelFactory : BaseHybridHandler.BridgeHandlerFactory {
        override fun create() = ShareHandler()
    }
    object UploadScreenshotFactory : BaseHybridHandler.BridgeHandlerFactory {
        override fun create() = UploadScreenMethod()
    }
    /**
     * The fragment is held for the factory's lifetime and given to every MuteLiveRoomMethod it
     * creates.
     */
    class MuteLiveRoomFactory(private val fragment: ToolbarDelegates) : BaseHybridHandler.BridgeHandlerFactory { // 需要fragment
        override fun create() = MuteLiveRoomMethod(fragment)
    }
    class ForwardingProvider(private val entry: Map.Entry<String, BaseHybridHandler.BridgeHandlerFactory>, private val fragment: HybridFragment):HandlerProvider<BaseHybridHandler<*,*>>(){
       /**
        * If no handler has been created yet, or it is not a RegistryCallback, the safe cast makes
        * this call do nothing.
        */
       override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {(handler as? RegistryCallback)?.onActivityResult(requestCode , resultCode , data)} //需要ActivityResult
        /**
         * onFragmentAttached runs before the handler is returned, so the handler is bound to the
         * fragment before it is used.
         */
        override fun createHandler(): BaseHybridHandler<*, *> = entry.value.create().also { (it as? RegistryCallback)?.onFragmentAttached(fragment) }
    }
    class OcrTakePhotoProvider(private val fragment: HybridFragment): HandlerProvider<OcrTakePhotoHandler>(){
        /**
         * The result is dropped while handler is null.
         */
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {handler?.onActivityResult(requestCode , resultCode , data)} //需要ActivityResult
        override fun createHandler() = OcrTakePhotoHandler(fragment)
    }
    class PhoneNumberPickerProvider(private val fragment: HybridFragment, private val ctx:Context): HandlerProvider<ContactPickerHandler>(){
        /**
         * Results go to onContactPicked along with the stored context, not to an onActivityResult
         * method.
         */
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) { handler?.onContactPicked(requestCode, resultCode, data,ctx); } //需要ActivityResult
        override fun createHandler() = ContactPickerHandler(fragment)
    }
}
