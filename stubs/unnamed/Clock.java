// Stand-in for play-services' Clock (not served here): the call unnamed.ActiveViewReporter makes.
package unnamed;

public interface Clock {
    long now();
}
