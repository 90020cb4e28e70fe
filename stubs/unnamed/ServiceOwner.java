// Stand-in for Play Core's service connection (not served here): the field unnamed.ConnectedCallback reads.
package unnamed;

public final class ServiceOwner {
    public final ServiceRegistry registry = new ServiceRegistry();
}
