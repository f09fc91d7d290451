package settings.helper;

/** Builds the default providers and migration sources that a generated settings class names. */
public interface InstanceCreator {
    <T> T create(Class<T> clazz);
}
