// Stand-in for Dagger's Factory (not served here): unnamed.ModelWrapper names its get() toModel(), unnamed.ConditionChecker has neither.
package unnamed;

public interface ModelSource {
    default Object get() { return toModel(); }
    default ModelResult toModel() { return null; }
}
