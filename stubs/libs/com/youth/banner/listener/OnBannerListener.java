// Stand-in for youth banner 1.4 (com.youth:banner, not served by any registry): click callback of Banner.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the index into the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
