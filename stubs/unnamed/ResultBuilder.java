// Stand-in for the ads SDK's signal proto builder (not served here): the call unnamed.ReflectiveInvokeTask makes.
package unnamed;

public interface ResultBuilder {
    void setValue(Object value);
}
