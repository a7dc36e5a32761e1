/*
 * Encodes a boolean as one byte, 1 or 0, in a single-element immutable list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class BooleanBytes {
  public static List<byte[]> singletonBytes(boolean value) {
    byte[] data = new byte[] {(byte) (value ? 1 : 0)};
    return Collections.singletonList(data);
  }
}
