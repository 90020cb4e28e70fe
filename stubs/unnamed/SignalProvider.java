// Stand-in for the ads SDK's signal source (not served here): the methods unnamed.AttestationTokenTask implements.
package unnamed;

public interface SignalProvider {
    int getVersion();
    CompletableTask get();
}
