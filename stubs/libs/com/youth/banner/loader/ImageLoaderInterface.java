// Stand-in for youth banner 1.4 (com.youth:banner, not served by any registry): makes and fills one page view.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Unlike the library's interface, which extends Serializable, this stub does not.
 */
public interface ImageLoaderInterface<T extends View> {
    /** path is the element of the list given to Banner.setImages for this page. */
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
