// Stand-in for a layout measurer of unknown origin (not served here): the result type unnamed.ViewMeasurerFactory returns.
package unnamed;

public interface LayoutMeasurer {
    interface Result {}
}
