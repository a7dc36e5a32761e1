package unnamed;

/**
 * Each mergeFrom method returns a MessageBuilder, so calls can be chained before build().
 */
public interface MessageBuilder extends Cloneable, MessageSource {
    MessageBuilder mergeFrom(byte[] bytes, ParseOptions options);

    MessageBuilder mergeFrom(BuiltMessage message);

    MessageBuilder mergeFrom(byte[] bytes);

    BuiltMessage build();
}
