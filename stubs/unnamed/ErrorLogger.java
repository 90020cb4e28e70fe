// Stand-in for the ads SDK's error reporter (not served here): the call unnamed.AttestationTokenTask makes.
package unnamed;

public interface ErrorLogger {
    void log(Throwable error, String signalName);
}
