/*
 * Builds three JS bridge command methods around a ConsoleActions object: one runs its first
 * action, one runs its second, and one reports whether it is enabled. Each handler answers with a
 * JSON object whose "code" is 0, made by buildCodeResult, and the value handler adds a "value" key
 * to that object. Each factory and each invoke asks PatchProxy first and returns its supported
 * result in place of the normal one.
 */
package app.bridge.handler

import app.hybrid.debugconsole.ConsoleActions
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import live.util2.LiveUtils
import org.json.JSONObject

object ControlBridgeFactory {
    @JvmStatic
    public fun buildCodeResult(code: Int): JSONObject? {
        // Two PatchProxy lookups are tried in turn, and the plain object is built only when
        // neither is supported; for example, code 0 gives {"code":0}.
        val result = PatchProxy.proxy(
            arrayOf<Any?>(code),
            null,
            changeQuickRedirect,
            true,
            5826
        )
        if (result.isSupported) return result.result as JSONObject?
        val result1 = PatchProxy.proxy(
            arrayOf<Any?>(code),
            null,
            changeQuickRedirect,
            true,
            5828
        )
        return if (result1.isSupported) result1.result as JSONObject? else LiveUtils.toJsonObject("code", code)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun createActionHandler(control: ConsoleActions): CommandMethod<JSONObject, JSONObject> {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(control),
            null,
            changeQuickRedirect,
            true,
            5825
        )
        // A supported PatchProxy result is cast unchecked to the command type, which is why the
        // warning is suppressed.
        if (result.isSupported) return result.result as CommandMethod<JSONObject, JSONObject>
        return ActionHandler(control)
    }

    /**
     * Triggers the console's first action on every call, ignores the params, and replies with code
     * 0.
     */
    private class ActionHandler(private val control: ConsoleActions) : CommandMethod<JSONObject, JSONObject>() {
        override fun invoke(params: JSONObject, context: BridgeContext): JSONObject? {
            val result = PatchProxy.proxy(
                arrayOf(params, context),
                this,
                changeQuickRedirect,
                false,
                5824
            )
            if (result.isSupported) return result.result as JSONObject?
            control.performFirstAction()
            return buildCodeResult(0)
        }

        companion object {
            @JvmField
            public var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun createStatusHandler(control: ConsoleActions): CommandMethod<JSONObject, JSONObject> {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(control),
            null,
            changeQuickRedirect,
            true,
            5829
        )
        if (result.isSupported) return result.result as CommandMethod<JSONObject, JSONObject>
        return StatusHandler(control)
    }

    /**
     * Has the same shape as ActionHandler but triggers the second action instead of the first.
     */
    private class StatusHandler(private val control: ConsoleActions) : CommandMethod<JSONObject, JSONObject>() {
        override fun invoke(params: JSONObject, context: BridgeContext): JSONObject? {
            val result = PatchProxy.proxy(
                arrayOf(params, context),
                this,
                changeQuickRedirect,
                false,
                5822
            )
            if (result.isSupported) return result.result as JSONObject?
            control.performSecondAction()
            return buildCodeResult(0)
        }

        companion object {
            @JvmField
            public var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun createValueHandler(control: ConsoleActions): CommandMethod<JSONObject, JSONObject> {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(control),
            null,
            changeQuickRedirect,
            true,
            5827
        )
        if (result.isSupported) return result.result as CommandMethod<JSONObject, JSONObject>
        return ValueHandler(control)
    }

    /**
     * Reads state instead of triggering anything: it replies with code 0 plus the console's
     * current enabled state under "value".
     */
    private class ValueHandler(private val control: ConsoleActions) : CommandMethod<JSONObject, JSONObject>() {
        override fun invoke(params: JSONObject, context: BridgeContext): JSONObject? {
            val patched = PatchProxy.proxy(
                arrayOf(params, context),
                this,
                changeQuickRedirect,
                false,
                5823
            )
            if (patched.isSupported) return patched.result as JSONObject?
            val result = buildCodeResult(0)
            // Depends on buildCodeResult returning an object; a null from either PatchProxy path
            // makes this !! throw.
            result!!.put("value", control.isEnabledState())
            return result
        }

        companion object {
            @JvmField
            public var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Used by the static factories and buildCodeResult; each nested handler has its own separate
     * field.
     */
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null
}
