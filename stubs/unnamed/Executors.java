// Stand-in for Guava's MoreExecutors (not served here): the executor unnamed.AttestationTokenTask uses.
package unnamed;

import java.util.concurrent.Executor;

public final class Executors {
    public static Executor directExecutor() { return Runnable::run; }
}
