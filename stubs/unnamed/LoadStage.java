// Stand-in for the ads SDK's load stages (not served here): the ones unnamed.LoadTraceSupplier names.
package unnamed;

public enum LoadStage {
    PRELOADED_LOADER,
    RENDERER
}
