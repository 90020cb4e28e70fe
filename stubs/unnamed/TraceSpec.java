// Stand-in for the ads SDK's trace definition (not served here): the one unnamed.LoadTraceSupplier builds.
package unnamed;

public final class TraceSpec {
    public TraceSpec(String name, LoadStage start, LoadStage end) {}
}
