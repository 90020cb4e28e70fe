/*
 * Builder seeded with IndexedMessage's default instance; setIndex writes the index and returns
 * this for chaining.
 */
package unnamed;

public final class MessageBuilderV2 extends AbstractProtoMessage implements MessageLite2 {
    public MessageBuilderV2() {
        super(IndexedMessage.getDefaultInstance());
    }

    public MessageBuilderV2(MessageBuilderHelper messageBuilderHelper) {
        super(IndexedMessage.getDefaultInstance());
    }

    public final MessageBuilderV2 setIndex(int i) {
        // Runs before the write so the held instance is prepared for mutation.
        ensureMutable();
        IndexedMessage.setIndexValue((IndexedMessage) this.instance, i);
        return this;
    }
}
