package app.download.task;

import g.a.f0.b0.a;

/**
 * Extends the interface a and declares no members of its own.
 */
public interface TaskSource extends a {
}
