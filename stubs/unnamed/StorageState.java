// Stand-in for play-services' direct-boot check (not served here): without a Context it cannot see a locked user, so storage is never restricted here.
package unnamed;

public final class StorageState {
    public static boolean isRestricted() { return false; }
}
