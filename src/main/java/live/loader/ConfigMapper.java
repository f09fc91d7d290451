package live.loader;

/**
 * Declares only type parameters and no methods.
 */
public interface ConfigMapper<Config, Result> {

}
