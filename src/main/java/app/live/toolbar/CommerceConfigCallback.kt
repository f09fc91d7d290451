package app.live.toolbar

import app.live.hostapi.ad.ICommerceComponentCallback

/** The callback LiveAdWidget hands the host's commerce-config request; it keeps the widget. */
class CommerceConfigCallback(val widget: LiveAdWidget) : ICommerceComponentCallback
