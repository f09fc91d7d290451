package app.common.fuse.api;

/**
 * A test hook of the stream fuse (circuit-breaker) checks: trigger() runs the test action, e.g.
 * FusedTestReporter reports a test exception so the fuse path can be checked end to end.
 */
public interface TestTrigger {
    void trigger();
}
