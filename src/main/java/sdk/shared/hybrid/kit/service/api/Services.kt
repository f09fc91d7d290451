package sdk.shared.hybrid.kit.service.api

/*
 * The service types a Rifle kit host registers its adapters under (RifleService): the dialog, the
 * loading image, the config provider, prefetch and state observer services. The app's code calls
 * no member of them.
 */

/** The service that shows the kit's dialogs (RifleDialogAdapter). */
interface AbTestDialog

/** The service that gives the kit's loading image (RifleLoadingImgAdapter). */
interface GiftViewModelManager

/** The service that gives the kit its config (RifleConfigProvider). */
interface ConfigProviderService

/** The prefetch service (PrefetchServiceImpl). */
interface PrefetchService

/** The service that follows the container's state (CastStateObserver). */
interface StateObserverService
