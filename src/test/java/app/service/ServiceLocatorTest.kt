package app.service

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ServiceLocatorTest {
    private interface Greeter

    private class NamedGreeter(val name: String) : Greeter

    @Test
    fun lookupIsByExactClassAndALaterRegistrationReplacesTheFirst() {
        ServiceLocator.registerService(Greeter::class.java, Provider { NamedGreeter("first") })
        ServiceLocator.registerService(Greeter::class.java, Provider { NamedGreeter("second") })

        assertEquals("second", (ServiceLocator.getService(Greeter::class.java) as NamedGreeter).name)
        // A subclass key finds nothing registered under its interface.
        assertNull(ServiceLocator.getService(NamedGreeter::class.java))
    }
}
