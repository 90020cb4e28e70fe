// Stand-in for the ads SDK's attestation token fetch (not served here): no attestation service here, so it fails.
package unnamed;

import java.util.concurrent.Callable;

public final class AttestationCallable implements Callable {
    public AttestationCallable(AttestationTokenTask task) {}
    @Override public Object call() { throw new UnsupportedOperationException("no attestation service here"); }
}
