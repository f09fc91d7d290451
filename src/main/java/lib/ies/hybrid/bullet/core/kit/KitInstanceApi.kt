package lib.ies.hybrid.bullet.core.kit

/** The API of one running kit instance (a page), as a kit makes it (BaseKitApi.provideInstanceApi). */
interface KitInstanceApi
