/*
 * Supplies a container configuration, which is null when none is available.
 */
package app.container

import app.services2.ContainerConfig

interface ContainerProvider {
    val config: ContainerConfig?
}
