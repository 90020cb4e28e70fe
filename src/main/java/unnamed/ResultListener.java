package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * Single-method callback, usable as a lambda, taking a Task of any result type.
 */
public interface ResultListener {
  void onResult(Task<?> task);
}
