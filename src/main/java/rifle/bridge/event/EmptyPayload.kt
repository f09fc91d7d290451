/*
 * An empty class implementing ContainerIdProviderFactory, with no members or state.
 */
package rifle.bridge.event

import jsbridge.core.container.ContainerIdProviderFactory

class EmptyPayload : ContainerIdProviderFactory
