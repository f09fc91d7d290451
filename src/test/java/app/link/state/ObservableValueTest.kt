/*
 * Tests ObservableValue through a bare subclass. An observer added with addObserver gets the
 * current value at once unless notifyOnSubscribe is off, and adding the same listener twice has no
 * effect. setValue notifies only when the new value is a different object by reference, even if
 * that object is equal by equals.
 */
package app.link.state

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ObservableValueTest {

    private class Holder : ObservableValue<String>()

    @Test
    fun observersGetCurrentValueOnceAndOnlyReferenceChanges() {
        val holder = Holder()
        holder.setValue("a")
        val seen = mutableListOf<String?>()
        val listener = ChangeListener<String> { seen.add(it) }
        holder.addObserver(listener)
        // A second registration of the same listener is ignored.
        holder.addObserver(listener)
        assertEquals(listOf<String?>("a"), seen)

        // The same object again notifies nobody; a distinct equal one does.
        val value = "b"
        holder.setValue(value)
        holder.setValue(value)
        /**
         * A new String equal to "b" is a different object, so it notifies again.
         */
        holder.setValue(String("b".toCharArray()))
        assertEquals(listOf<String?>("a", "b", "b"), seen)

        holder.notifyOnSubscribe = false
        val late = mutableListOf<String?>()
        holder.addObserver { late.add(it) }
        /**
         * With notifyOnSubscribe false, the new observer is not called when it is registered.
         */
        assertEquals(emptyList<String?>(), late)
    }
}
