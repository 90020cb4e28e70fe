// Stand-in for Dagger's singleton instance (not served here): the one unnamed.InstanceHolder creates.
package unnamed;

public final class HeldInstance {}
