/*
 * Builds services through serviceCls's public no-argument constructor, ignoring both invoke
 * arguments.
 */
package scope

class ServiceInstantiator(private val serviceCls: Class<out Service2>) : (Scope2, Class<out Service2>) -> Service2 {
    override fun invoke(scope: Scope2, cls: Class<out Service2>): Service2 =
        serviceCls.getConstructor().newInstance()
}
