package rifle.bridge.event

import container.id.ContainerIdProviderFactory

/**
 * This implements ContainerIdProviderFactory, not Payload, so it cannot be handed to a
 * PayloadHandler.
 */
class EmptyPayload : ContainerIdProviderFactory
