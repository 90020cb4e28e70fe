// Stand-in for the ads SDK's attestation token (not served here): the type unnamed.AttestationTokenTask returns.
package unnamed;

public interface AttestationResult {}
