/*
 * Stand-in for Google Play services' ImageManager (com.google.android.gms.common.images.ImageManager).
 * It sets the image from the Uri the way ImageView does (content, file and android.resource
 * Uris); a null Uri clears the image.
 */
package com.google.android.gms.common.images;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public final class ImageManager {
    private ImageManager() {
    }

    public static ImageManager create(Context context) {
        return new ImageManager();
    }

    public void loadImage(ImageView imageView, Uri uri) {
        imageView.setImageURI(uri);
    }
}
