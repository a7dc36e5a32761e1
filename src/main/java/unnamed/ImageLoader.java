package unnamed;

/**
 * Holds the process-wide ImageLoaderDelegate that the Application sets at start.
 */
public final class ImageLoader {
    public static ImageLoaderDelegate delegate;

    public static void setDelegate(ImageLoaderDelegate imageLoaderDelegate) {
        delegate = imageLoaderDelegate;
    }
}
