/*
 * Represents an MP4 "moov" box whose parse step skips its content without reading it. It records
 * only where the content starts and ends in the data source, along with the parser it was given.
 */
package unnamed;

import java.nio.ByteBuffer;

public class MovieBox extends BoxContainerBase implements Mp4Box {
    public final String type;

    public MovieBox(String name) {
        this.type = "moov";
    }

    @Override
    public final void parse(BoxDataSource dataSource, ByteBuffer header, long contentSize, Mp4BoxParser boxParser) {
        this.dataSource = dataSource;
        this.contentStart = dataSource.position();
        // Moving the position forward by contentSize leaves the source at the first byte after
        // this box, where a caller can continue with the next box.
        dataSource.setPosition(dataSource.position() + contentSize);
        this.contentEnd = dataSource.position();
        this.boxParser = boxParser;
    }

    @Override
    public final String getType() {
        return this.type;
    }

    @Override
    public final void accept(BoxParent parent) {
    }
}
