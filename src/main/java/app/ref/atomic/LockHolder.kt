package app.ref.atomic

import java.util.concurrent.locks.ReentrantLock

/** Reusable internal lock holder */
class LockHolder {
    /**
     * Exposed directly; callers must unlock as many times as they lock.
     */
    val lock = ReentrantLock() // Singular internal lock
}
