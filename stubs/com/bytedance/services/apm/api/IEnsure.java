// Replaces the maker's performance-monitor "ensure" service interface
// (com.bytedance.services.apm.api.IEnsure): reports states the code should never reach.
package com.bytedance.services.apm.api;

public interface IEnsure {
    boolean ensureNotReachHere(String message);

    boolean ensureNotReachHere(Throwable throwable, String message);

    void reportLogException(Throwable throwable, String message);
}
