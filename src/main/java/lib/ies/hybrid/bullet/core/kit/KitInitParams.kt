package lib.ies.hybrid.bullet.core.kit

/** What a kit is initialised with (BaseKitApi.onInitialized). */
interface KitInitParams
