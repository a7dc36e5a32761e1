/*
 * Immutable value pairing a split file with its split id, both required non-null. The constructor
 * checks splitFile first and throws NullPointerException naming whichever is null. Equality
 * compares against any SplitFileInfoBase through its getters, so another subclass holding equal
 * values counts as equal.
 */
package unnamed;

import java.io.File;

public final class SplitFileInfo extends SplitFileInfoBase {
  public final File splitFile;
  public final String splitId;

  public SplitFileInfo(File splitFile, String splitId) {
    if (splitFile == null) {
      throw new NullPointerException("Null splitFile");
    } else {
      this.splitFile = splitFile;
      if (splitId == null) {
        throw new NullPointerException("Null splitId");
      } else {
        this.splitId = splitId;
      }
    }
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (obj instanceof SplitFileInfoBase) {
      SplitFileInfoBase other = (SplitFileInfoBase)obj;
      return this.splitFile.equals(other.getSplitFile()) && this.splitId.equals(other.getSplitId());
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    // Mixes the two hashes as (fileHash ^ 1000003) * 1000003 ^ idHash, letting the int
    // multiplication overflow.
    return ((this.splitFile.hashCode() ^ 1000003) * 1000003) ^ this.splitId.hashCode();
  }

  @Override
  public final String toString() {
    String fileText = String.valueOf(this.splitFile);
    String id = this.splitId;
    return new StringBuilder(35 + fileText.length() + id.length()).append("SplitFileInfo{splitFile=").append(fileText).append(", splitId=").append(id).append("}").toString();
  }

  @Override
  public final File getSplitFile() {
    return this.splitFile;
  }

  @Override
  public final String getSplitId() {
    return this.splitId;
  }
}
