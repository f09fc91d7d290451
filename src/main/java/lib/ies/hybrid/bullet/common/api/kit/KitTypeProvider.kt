package lib.ies.hybrid.bullet.common.api.kit

import app.params.typed.KitType

/** Tells which kind of hybrid container (web, Lynx, RN) a kit is. */
interface KitTypeProvider {
    val kitType: KitType
}
