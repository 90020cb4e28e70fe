package unnamed;

/**
 * Single-method callback, usable as a lambda, taking a ResultTask of any result type.
 */
public interface ResultListener {
  void onResult(ResultTask<?> task);
}
