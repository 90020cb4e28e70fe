// Stand-in for the ads SDK's signal fallback (not served here): the handler unnamed.AttestationTokenTask passes, which falls back to its handleError.
package unnamed;

public final class FallbackHandler implements SuccessHandler<Exception, AttestationResult> {
    private final AttestationTokenTask task;
    public FallbackHandler(AttestationTokenTask task) { this.task = task; }
    @Override public AttestationResult apply(Exception error) { return task.handleError(error); }
}
