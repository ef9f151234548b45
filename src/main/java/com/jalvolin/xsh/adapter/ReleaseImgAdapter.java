/*
 * Binds each grid cell either to a picked LocalMedia or, past the end of the list, to the add
 * tile, and getItemCount decides whether that extra cell exists at all. Media cells load their
 * thumbnail through Glide from the path pathOf chooses. All thumbnails share one center-crop and
 * rounded-corner transformation, built in the constructor. Taps go to the click listener classes
 * along with this adapter and the cell position, so those classes can read mediaList and maxCount
 * from here. The list is read on every bind and count, so any change to it must be followed by a
 * notify call.
 */
package com.jalvolin.xsh.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.news.click.ReleaseImgClickListener;
import app.news.click.ReleaseImgPositionClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.ChangeViewUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Grid of the media picked for a post (images, or one video shown by its frame) with a trailing add
 * tile while fewer than maxCount items are held. The list is the activity's own, so a pick or a
 * removal there only needs notifyDataSetChanged.
 */
public class ReleaseImgAdapter extends RecyclerView.Adapter<ReleaseImgAdapter.ViewHolder> {
    /**
     * Used for the Glide loads, which ties those requests to this context's lifecycle.
     */
    public Context context;
    public OnItemClickListener onItemClickListener;
    /**
     * Held by reference; adapter positions index straight into it.
     */
    public List<LocalMedia> mediaList;
    /**
     * Upper bound on picked items; once the list reaches it, the add tile is no longer counted.
     */
    public int maxCount;
    public MultiTransformation<Bitmap> transformation;
    /**
     * Computed once; every bind forces the cell to this width and height, so all cells are square
     * and equal.
     */
    public int imageSize;

    public ReleaseImgAdapter(Context context, List<LocalMedia> mediaList, int maxCount) {
        this.context = context;
        this.mediaList = mediaList;
        this.maxCount = maxCount;
        // The order in MultiTransformation matters: the bitmap is center-cropped first, then all
        // four corners of the cropped result are rounded by 8dp.
        transformation = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(AppUtils.dpToPxWithContext(context, 8f), 0, RoundedCornersTransformation.CornerType.ALL));
        imageSize = AppUtils.computeItemWidth(3, AppUtils.dpToPx(72f));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the view itself while the parent still
        // supplies its layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture_editing, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Applied on every bind so each cell, freshly inflated or recycled, ends up with the same
        // square size.
        ChangeViewUtils.setViewSize(holder.pictureLayout, imageSize, imageSize);
        // Positions below the list size show media; the position after the last one is the add tile.
        final LocalMedia media = position < mediaList.size() ? mediaList.get(position) : null;
        // The image and the close icon report the same position; the listener tells them apart by
        // the view, and the add tile by a null media.
        if (media != null) {
            holder.closeIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load("file://" + pathOf(media)).apply(RequestOptions.bitmapTransform(transformation))
                    .into(holder.imageView);
            holder.imageView.setOnClickListener(new ReleaseImgClickListener(this, position, media));
            holder.closeIcon.setOnClickListener(new ReleaseImgClickListener(this, position, media));
        } else {
            // A recycled holder may have shown media before, so the close icon is hidden
            // explicitly; its old click listener stays attached but cannot be tapped while the
            // icon is gone.
            holder.closeIcon.setVisibility(View.GONE);
            // Loading the add drawable through Glide also replaces any thumbnail request still
            // pending on this ImageView.
            Glide.with(context).load(R.drawable.ic_release_edit_add).into(holder.imageView);
            holder.imageView.setOnClickListener(new ReleaseImgPositionClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        // Example: with maxCount 9 and 4 items this gives 5 cells (4 media plus the add tile);
        // with 9 items it gives 9 and no add tile. An empty list with a positive maxCount shows
        // the add tile alone.
        return mediaList.size() < maxCount ? mediaList.size() + 1 : mediaList.size();
    }

    /** The compressed file when the picker made one, else the sandbox copy (Android 10+), else the path. */
    public static String pathOf(LocalMedia media) {
        // A compressed flag with an empty compress path falls through to the next choice.
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) return media.getCompressPath();
        if (!TextUtils.isEmpty(media.getAndroidQToPath())) return media.getAndroidQToPath();
        return media.getPath();
    }

    /**
     * Looks up the three views of item_picture_editing once per inflation, so binds reuse them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout pictureLayout;
        public ImageView imageView;
        public ImageView closeIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            pictureLayout = itemView.findViewById(R.id.item_picture_relat);
            imageView = itemView.findViewById(R.id.item_iv);
            closeIcon = itemView.findViewById(R.id.item_close_iv);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, LocalMedia bean);
    }
}
