// Stand-in for a value source of unknown origin (not served here): the field unnamed.DelegatingCallable reads.
package unnamed;

public class CallableSource {
    public Object value;
}
