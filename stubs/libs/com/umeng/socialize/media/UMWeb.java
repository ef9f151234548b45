// Stand-in for Umeng share (com.umeng.umsdk:share-*, not served by this registry): a web page to share.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "web page " + url + describe();
    }
}
