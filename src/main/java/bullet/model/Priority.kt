/*
 * Two-level priority; by enum ordinal, HIGH (0) comes before LOW (1).
 */
package bullet.model

enum class Priority {
    HIGH,
    LOW;
}
