/*
 * Kit subclass that always reports its type as KitType.RN.
 */
package kit.process

import app.params.typed.KitType

class RnKit : Kit() {
    override fun getKitType(): KitType {
        return KitType.RN
    }
}
