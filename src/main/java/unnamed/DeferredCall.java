/*
 * Holds a source, an index and two payloads until accept delivers them. accept casts its argument
 * to Handler2 and calls handle with the payloads, passing the index last.
 */
package unnamed;

public final class DeferredCall implements Consumer {

    public final Source source;
    public final int sourceIndex;
    public final Payload first;
    public final Payload second;

    public DeferredCall(Source source, int sourceIndex, Payload first, Payload second) {
        this.source = source;
        this.sourceIndex = sourceIndex;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object arg) {
        ((Handler2) arg).handle(source, first, second, sourceIndex);
    }
}
