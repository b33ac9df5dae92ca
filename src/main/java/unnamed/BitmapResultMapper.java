/*
 * Wraps a decoded Bitmap in a NativeImage, pairing it with a URL, density and size that are fixed
 * at construction and reused on every call.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

public final class BitmapResultMapper implements ImageTransformation {
    public final String url;
    public final double density;
    public final int width;
    public final int height;

    @Override
    public final Object transform(Object bitmapObject) {
        Bitmap bitmap = (Bitmap) bitmapObject;
        // Resources.getSystem() gives the drawable the system-wide resources rather than any app
        // context; a non-Bitmap input has already failed with ClassCastException on the cast
        // above.
        return new NativeImage(new BitmapDrawable(Resources.getSystem(), bitmap), Uri.parse(url), density, width, height);
    }

    public BitmapResultMapper(String url, double density, int width, int height) {
        this.url = url;
        this.density = density;
        this.width = width;
        this.height = height;
    }
}
