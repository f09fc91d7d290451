// Stand-in for the hybrid-container SDK's session id generator: a new random id per page session.
package bullet.model.session

import java.util.UUID

object SessionIdGenerator {
    @JvmStatic
    fun generate(): String = UUID.randomUUID().toString()
}
