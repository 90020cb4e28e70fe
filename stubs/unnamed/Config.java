// Stand-in for the ads SDK's signal configuration (not served here): a type unnamed.AttestationTokenTask takes.
package unnamed;

public interface Config {}
