// Stand-in for an unnamed Dagger binding (not served here): the call unnamed.ConditionChecker makes.
package unnamed;

public interface Condition {
    boolean isMet();
}
