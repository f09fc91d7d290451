package sdk.shared.hybrid.kit.state

import sdk.shared.hybrid.kit.service.api.StateObserverService

/** Rifle's container-state observer service over its config (RifleService). */
class CastStateObserver(val config: CastStateConfig) : StateObserverService
