// Stand-in for Lynx's dynamic component fetcher (Lynx is not served): the host's source of
// dynamic components that a Lynx view loads. The renderer stand-in loads none.
package com.lynx.tasm.component;

public interface DynamicComponentFetcher {
}
