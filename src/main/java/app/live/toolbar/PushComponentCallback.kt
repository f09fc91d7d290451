package app.live.toolbar

import app.live.hostapi.ad.ICommerceComponentCallback

/** The callback LiveAdWidget hands the host's pushed commerce-component request; it keeps the widget. */
class PushComponentCallback(val widget: LiveAdWidget) : ICommerceComponentCallback
