/*
 * Answers whether a condition holds by asking the condition itself.
 */
package unnamed;

public final class ConditionChecker implements ModelSource {
    public static boolean isSatisfied(Condition condition) {
        return condition.isMet();
    }

}
