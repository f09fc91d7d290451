/*
 * Kit subclass that always reports its type as KitType.LYNX.
 */
package kit.process

import app.params.typed.KitType

class LynxKit : Kit() {
    override fun getKitType(): KitType {
        return KitType.LYNX
    }
}
