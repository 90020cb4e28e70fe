/*
 * create delegates to ConfigFactory.create, and get builds a new ConfigImpl from the fixed values
 * 15, 16 and 1005 on every call.
 */
package unnamed;

public final class ProviderFactory implements ModelSource {
    public static ProviderFactory create() {
        return ConfigFactory.create();
    }

    @Override
    public final Object get() {
        return new ConfigImpl(15, 16, 1005);
    }
}
