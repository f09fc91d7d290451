// Stand-in for the maker's start-up optimiser SDK (com.bytedance.common.jato): what it reports.
package com.bytedance.common.jato;

public interface JatoListener {
    void onDebugInfo(String msg);

    void onErrorInfo(String msg, Throwable throwable);
}
