/*
 * Mutable per-request bookkeeping (retry count, start time, result) tied to an owning
 * RequestContext that must not be null.
 */
package unnamed;

public final class RequestState {

  public final RequestContext owner;
  public int retryCount;
  public long startTimeMs;
  public Object result;

  public RequestState(RequestContext owner) {
    // null check
    owner.getClass();
    this.owner = owner;
  }
}
