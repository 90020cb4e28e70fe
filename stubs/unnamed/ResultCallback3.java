// Stand-in for Guava's FutureCallback (not served here): the methods unnamed.UriResultCallback implements.
package unnamed;

public interface ResultCallback3 {
    void onResult(Object value);
    void onError(Throwable error);
}
