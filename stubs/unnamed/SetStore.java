// Stand-in for javax.inject's Provider of a Set (not served here): the call unnamed.SetSupplier makes.
package unnamed;

import java.util.Set;

public interface SetStore extends ModelStore {
    @Override
    Set get();
}
