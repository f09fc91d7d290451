package lib.ies.hybrid.bullet.core.kit

/** A kit's global settings, as BaseKitApi.convertToGlobalSettingsProvider makes them from a host object. */
interface GlobalSettingsProvider
