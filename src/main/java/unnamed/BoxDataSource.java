package unnamed;

/**
 * A seekable source of box bytes.
 */
public interface BoxDataSource {
    long position();

    void setPosition(long position);
}
