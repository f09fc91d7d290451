// Stand-in for the hybrid-container SDK's mock-kit info helper: describes a mock kit (its type,
// class, and the API interface it stands for) as a KitDescriptor.
package kit.process

import app.params.typed.KitType

fun Kit.createMockInfo(): KitDescriptor {
    val interfaceName = when (getKitType()) {
        KitType.LYNX -> "com.bytedance.ies.bullet.kit.lynx.ILynxKitApi"
        KitType.RN -> "com.bytedance.ies.bullet.kit.rn.IRnKitApi"
        else -> "com.bytedance.ies.bullet.kit.web.IWebKitApi"
    }
    return KitDescriptor(getKitType(), javaClass, interfaceName, javaClass.name)
}
