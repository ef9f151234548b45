// Stand-in for Umeng share (com.umeng.umsdk:share-*, not served by this registry): an image to share, by URL or path.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {
    private final String imageUrl;

    /**
     * Only this URL-string constructor exists, whereas the SDK class also takes files, bitmaps and
     * resource ids.
     */
    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String toString() {
        return "image " + imageUrl + describe();
    }
}
