package app.live.android.core.recharge.event

/**
 * Event on the app's EventBus asking the room's recharge widget (RechargeWidget) to show the
 * period-package (monthly pack) dialog; it carries nothing else.
 */
class PeriodPackageRequest
