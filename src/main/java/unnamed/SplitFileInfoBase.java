package unnamed;

import java.io.File;

/**
 * A split APK file and the id of its split.
 */
public abstract class SplitFileInfoBase {
    public abstract File getSplitFile();

    public abstract String getSplitId();
}
