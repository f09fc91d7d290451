package app.live.hostapi.ad

/**
 * Handed to the host's ad service with a commerce-component request; the ad service reports the
 * component through it.
 */
interface ICommerceComponentCallback
