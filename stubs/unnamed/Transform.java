// Stand-in for the ads SDK's token transform (not served here): the function unnamed.AttestationTokenTask passes.
package unnamed;

public final class Transform {
    public static final Transform INSTANCE = new Transform();
}
