package sdk.shared.hybrid.kit.service.prefetch

import sdk.shared.hybrid.host.rifle.core.prefetch.PrefetchProcessorFactory
import sdk.shared.hybrid.kit.service.api.PrefetchService

/** Rifle's prefetch service: its processor and the name it keeps prefetch results under ("__prefetch"). */
class PrefetchServiceImpl(val processor: PrefetchProcessorFactory.Processor, val storageKey: String) : PrefetchService
