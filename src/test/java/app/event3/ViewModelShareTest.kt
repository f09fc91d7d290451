/*
 * Tests sharing a CompletableViewModel under a context key in the registry. share records the
 * model as the entry's dataContext, and onCleared removes the entry only while the entry still
 * holds that same model.
 */
package app.event3

import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ViewModelShareTest {
    private val context = Any()

    @Test
    fun clearedModelLeavesTheRegistry() {
        val model = CompletableViewModel().share(context)
        assertSame(model, registry.entries[context]?.dataContext)

        model.onCleared()

        assertFalse(registry.entries.containsKey(context))
    }

    @Test
    fun replacedModelNoLongerRemovesItsSuccessor() {
        val first = CompletableViewModel().share(context)
        val second = CompletableViewModel().share(context)

        // Clearing the replaced first model leaves the second model's entry in place.
        first.onCleared()

        assertSame(second, registry.entries[context]?.dataContext)
        second.onCleared()
        assertTrue(registry.entries[context] == null)
    }
}
