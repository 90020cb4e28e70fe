/*
 * Final session type whose base comes from SessionProvider.provideSession() at construction.
 */
package unnamed;

public final class CachedSessionProxy extends BaseSession implements SessionInterface {

    public CachedSessionProxy(SessionConfig config) {
        super(SessionProvider.provideSession());
    }
}
