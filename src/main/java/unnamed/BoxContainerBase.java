package unnamed;

/**
 * A box whose content is read later: it keeps the source, the content's start and end offsets
 * in it, and the parser for the boxes inside.
 */
public abstract class BoxContainerBase {
    public BoxDataSource dataSource;
    public long contentStart;
    public long contentEnd;
    public Mp4BoxParser boxParser;
}
