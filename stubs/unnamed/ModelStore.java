// Stand-in for javax.inject's Provider (not served here): the call the unnamed Dagger factories make.
package unnamed;

public interface ModelStore {
    Object get();
}
