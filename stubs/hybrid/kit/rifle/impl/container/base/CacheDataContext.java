// Stand-in for the rifle web container's activity delegate (hybrid.kit.rifle.impl.container.base;
// the container framework is not served). No member of it is called; strategies only hand it on.
package hybrid.kit.rifle.impl.container.base;

public class CacheDataContext {
}
