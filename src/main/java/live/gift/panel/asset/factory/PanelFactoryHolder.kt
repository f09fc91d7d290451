/*
 * Holds only a static, initially null changeQuickRedirect field, exposed to Java.
 */
package live.gift.panel.asset.factory

class PanelFactoryHolder() {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
