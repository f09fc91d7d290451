package app.live.dialog

/**
 * Handed to the host's ad service with a life-component request; the ad service reports the
 * component info through it.
 */
interface LifeComponentCallback
