/*
 * Looks up a Service by the requested class.
 */
package unnamed;

public interface ProviderLookup {
    Service getProvider(Class type);
}
