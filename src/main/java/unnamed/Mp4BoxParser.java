/*
 * Member-less type held by BoxContainerBase and passed to Mp4Box.parse.
 */
package unnamed;

public interface Mp4BoxParser {
}
