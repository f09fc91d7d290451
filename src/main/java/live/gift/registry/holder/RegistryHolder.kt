/*
 * Holds only a static, initially null changeQuickRedirect field, exposed to Java.
 */
package live.gift.registry.holder

class RegistryHolder() {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
