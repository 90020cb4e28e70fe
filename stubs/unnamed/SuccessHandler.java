// Stand-in for Guava's AsyncFunction (not served here): the method unnamed.CachedRequestTask implements.
package unnamed;

public interface SuccessHandler<A, B> {
    B apply(A input) throws Exception;
}
