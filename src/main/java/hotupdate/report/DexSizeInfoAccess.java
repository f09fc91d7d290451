package hotupdate.report;

/**
 * Gives the constructor of {@link ThanosReporter.DexSizeInfo} its distinct signature; it carries
 * nothing.
 */
public final class DexSizeInfoAccess {
    private DexSizeInfoAccess() {
    }
}
