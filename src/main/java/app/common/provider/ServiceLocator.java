/*
 * Declares one generic lookup that returns an instance typed to the requested class.
 */
package app.common.provider;

public interface ServiceLocator{
    
    <T> T getInstance(Class<T> clsType);
    
}
