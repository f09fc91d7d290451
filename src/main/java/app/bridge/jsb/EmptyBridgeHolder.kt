/*
 * Declares a ContainerIdProviderFactory with no members of its own.
 */
package app.bridge.jsb

import jsbridge.core.container.ContainerIdProviderFactory

class EmptyBridgeHolder : ContainerIdProviderFactory
