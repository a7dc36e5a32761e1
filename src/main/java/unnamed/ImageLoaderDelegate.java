package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * How the app's images are loaded: the placeholder, the drawable for a failed model, and the
 * load of a URI into an ImageView. The Application sets one on ImageLoader.
 */
public abstract class ImageLoaderDelegate {

    public abstract Drawable getPlaceholder(Context context);

    public abstract Drawable getFallbackDrawable(Context context, String model);

    public abstract void load(ImageView imageView, Uri uri, Drawable placeholder);
}
