package lib.ies.hybrid.bullet.core.kit

/** What one kit instance is made from (BaseKitApi.provideInstanceApi). */
interface InstanceApiParams
