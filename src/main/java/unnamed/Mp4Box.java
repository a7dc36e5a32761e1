/*
 * Parses a box from a source, reports its type, accepts a parent.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface Mp4Box {
    void parse(BoxDataSource dataSource, ByteBuffer header, long contentSize, Mp4BoxParser boxParser);

    String getType();

    void accept(BoxParent parent);
}
