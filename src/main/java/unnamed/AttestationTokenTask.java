/*
 * Produces an attestation result asynchronously within a time limit. get runs AttestationCallable
 * on the executor and chains Transform.INSTANCE onto its future. The whole chain is bounded by a
 * timeout read from settings on each call, and any Exception goes to a FallbackHandler built on
 * this object. handleError logs under the tag AttestationTokenSignal and yields null.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class AttestationTokenTask implements SignalProvider {
    public final Context context;
    public final ErrorLogger errorLogger;
    public final ScheduledExecutorService scheduler;
    public final Executor executor;
    public final Config configuration;
    public final String appPackage;

    @Override
    public final int getVersion() {
        return 44;
    }

    @Override
    public final CompletableTask get() {
        CompletableTask task = Futures.transformAsync(FluentFuture.from(Futures.submit(new AttestationCallable(this), this.executor)), Transform.INSTANCE, this.executor);
        Long timeoutMs = (Long) SettingsManager.getInstance().get(FeatureFlags.ATTESTATION_TIMEOUT);
        // The fallback is attached with the direct executor, so it runs on whichever thread
        // completes the future instead of being queued.
        return Futures.catching((FluentFuture) Futures.withTimeout(task, timeoutMs, TimeUnit.MILLISECONDS, this.scheduler), Exception.class, new FallbackHandler(this), Executors.directExecutor());
    }

    public final AttestationResult handleError(Exception error) {
        this.errorLogger.log(error, "AttestationTokenSignal");
        return null;
    }

    public AttestationTokenTask(Config configuration, int version, Context context, ErrorLogger errorLogger, ScheduledExecutorService scheduler, Executor executor, String appPackage) {
        this.configuration = configuration;
        this.context = context;
        this.errorLogger = errorLogger;
        this.scheduler = scheduler;
        this.executor = executor;
        this.appPackage = appPackage;
    }

}
