/*
 * Pairs a kit type with its mock Kit class and two class-name strings.
 */
package kit.process

import app.params.typed.KitType

class KitDescriptor(
    val kitType: KitType,
    val kitMockClass: Class<out Kit>,
    val kitInterfaceName: String,
    val kitImplName: String
)
