package unnamed;

/** Sets a filter's strength from a 0..100 control value. */
public class FilterProcessor {
    public final FilterPipeline.Filter filter;

    public FilterProcessor(FilterPipeline.Filter filter) {
        this.filter = filter;
    }

    public void adjust(int percent) {
        filter.setStrength(Math.max(0, Math.min(100, percent)));
    }
}
