package com.jalvolin.xsh.adapter;

import android.view.View;

/** @noinspection unused */
public class PhotoImgAdapter$1 implements View.OnClickListener {
    public final /* synthetic */ PhotoImgAdapter this$0;
    public final /* synthetic */ int val$i;

    /**
     * Click handler for the position captured at bind time. It does nothing when no
     * itemClickListener is set.
     */
    public PhotoImgAdapter$1(PhotoImgAdapter photoImgAdapter, int i) {
        this.this$0 = photoImgAdapter;
        this.val$i = i;
    }

    @Override
    public void onClick(View view) {
        PhotoImgAdapter.OnItemClickListener listener = this.this$0.itemClickListener;
        if (listener != null) {
            listener.onItemClick(view, this.val$i);
        }
    }
}
