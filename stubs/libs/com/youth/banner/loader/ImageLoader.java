// Stand-in for youth banner 1.4 (com.youth:banner, not served by any registry): loader whose pages are plain ImageViews.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Raw implementation on purpose: subclasses override displayImage(Context, Object, View). */
@SuppressWarnings("rawtypes")
public abstract class ImageLoader implements ImageLoaderInterface {
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
