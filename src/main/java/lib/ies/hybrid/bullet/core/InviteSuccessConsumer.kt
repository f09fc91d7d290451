package lib.ies.hybrid.bullet.core

/**
 * Receives the success result of creating a kit instance (BaseKitApi.provideInstanceApi); the
 * kit APIs only pass it along.
 */
interface InviteSuccessConsumer
