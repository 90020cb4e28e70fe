/*
 * Builder seeded with Message's default instance through AbstractProtoMessage.
 */
package unnamed;

public final class MessageBuilder extends AbstractProtoMessage implements MessageLite2 {
    public MessageBuilder(ConfigHolder configHolder) {
        super(Message.getDefaultInstance());
    }
}
