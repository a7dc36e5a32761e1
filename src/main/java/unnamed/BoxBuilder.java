package unnamed;

/**
 * Each with* method returns a BoxBuilder, so calls can be chained before getBox().
 */
public interface BoxBuilder extends Cloneable, MessageSource {
    BoxBuilder withOptions(byte[] bytes, ParseOptions options);

    BoxBuilder withBox(BuiltMessage box);

    BoxBuilder withBytes(byte[] bytes);

    BuiltMessage getBox();
}
