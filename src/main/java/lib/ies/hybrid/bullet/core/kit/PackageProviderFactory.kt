package lib.ies.hybrid.bullet.core.kit

/** Makes the packages (resources and bridges) of a kit, as BaseKitApi.convertToPackageProviderFactory makes it from a host object. */
interface PackageProviderFactory
