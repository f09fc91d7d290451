package sdk.shared.hybrid.host.rifle.core

import sdk.shared.hybrid.kit.service.api.ConfigProviderService

/** Rifle's config provider service (RifleService registers it for its bid). */
class RifleConfigProvider : ConfigProviderService
