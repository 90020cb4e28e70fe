// Stand-in for the ads SDK's signal proto builder (not served here): the call unnamed.AdIdTask makes.
package unnamed;

public interface SignalBuilder {
    void setValue(Object value);
}
