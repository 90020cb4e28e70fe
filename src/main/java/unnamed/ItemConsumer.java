/*
 * Consumer holding a Source; accept casts each argument to Handler2, so other types throw
 * ClassCastException.
 */
package unnamed;

public final class ItemConsumer implements Consumer {
  public final Source source;

  public ItemConsumer(Source source, int i) {
    this.source = source;
  }

  @Override
  public final void accept(Object obj) {
    Handler2 handler = (Handler2) obj;
  }
}
