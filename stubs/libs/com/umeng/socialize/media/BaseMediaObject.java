// Stand-in for Umeng share (com.umeng.umsdk:share-*, not served by this registry): title, description and thumbnail
// common to the shareable media.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    private String title;
    private String description;
    private UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** Title and description for log lines. */
    protected String describe() {
        return " (title=" + title + ", description=" + description + ", thumb=" + (thumb != null) + ")";
    }
}
