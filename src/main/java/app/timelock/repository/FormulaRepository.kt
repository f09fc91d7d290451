package app.timelock.repository

import kotlin.random.Random

/**
 * The formulas of the teen lock page: a sum of two two-digit numbers (e.g. "23 + 19") and its
 * result, which the page checks the typed answer against.
 */
object FormulaRepository {
    fun generatePair(): Pair<String, Int> {
        val a = Random.nextInt(10, 100)
        val b = Random.nextInt(10, 100)
        return Pair("$a + $b", a + b)
    }
}
