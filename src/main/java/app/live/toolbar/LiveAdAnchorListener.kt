package app.live.toolbar

import app.live.hostapi.ad.ILiveAdAnchorView

/** The event listener LiveAdWidget sets on the host's ad anchor view; it keeps the widget. */
class LiveAdAnchorListener(val widget: LiveAdWidget) : ILiveAdAnchorView.EventListener
