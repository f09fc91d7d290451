package sdk.shared.hybrid.kit.service.monitor

import bullet.model.MonitorService

/** Rifle's monitor service (RifleService registers it for its bid). */
class MonitorServiceImpl : MonitorService
