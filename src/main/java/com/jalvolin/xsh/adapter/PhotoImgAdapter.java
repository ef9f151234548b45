/*
 * Shows a grid of photos followed by one extra add tile. getItemCount reports the photo count plus
 * one. onBindViewHolder sizes each tile as a square third of the screen, draws the add drawable at
 * position photos.size() or when there are no photos, and otherwise shows the photo with rounded
 * corners and a status label taken from its verify value. Taps on the image go to
 * itemClickListener with the bound position, and a position equal to the photo count means the add
 * tile.
 */
package com.jalvolin.xsh.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.PhotoListData;
import com.jalvolin.xsh.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PhotoImgAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this with the caller's list reference, so the adapter reads that
     * list directly; notify the adapter after changing it.
     */
    public List<PhotoListData> photos = new ArrayList<>();
    public Context context;
    /**
     * Center-crop followed by 4dp corners on all sides, built once and reused for each photo.
     */
    public MultiTransformation<Bitmap> transformation;

    public PhotoImgAdapter(Context context, List<PhotoListData> photoList) {
        photos = photoList;
        this.context = context;
        transformation = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(AppUtils.dpToPxWithContext(context,4), 0, RoundedCornersTransformation.CornerType.ALL));
    }

    /**
     * Holds the image and the status label of one item_photo_view tile.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoView;
        public TextView statusText;

        public ViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.item_photo_iv);
            statusText = itemView.findViewById(R.id.item_photo_tv);
        }
    }

    /**
     * Optional; each tap checks it for null before reporting.
     */
    public OnItemClickListener itemClickListener;//点击事件

    @Override
    public int getItemCount() {
        // One more than the photo count, for the add tile: 4 photos give 5 items with the add tile
        // at position 4, and a null list gives only the add tile.
        return null != photos ? photos.size() + 1 : 0 + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ViewGroup.LayoutParams itemLp = viewHolder.photoView.getLayoutParams();
        // Tiles are square and a third of the screen minus 36dp, for example (1080 − 108)/3 =
        // 324px at density 3.
        itemLp.height = itemLp.width = (AppUtils.getScreenWidth() - AppUtils.dpToPx(36)) / 3;
        viewHolder.photoView.setLayoutParams(itemLp);

        // The label is hidden first because the recycled holder may still show an earlier status.
        if (photos == null || photos.size() == 0 || i == photos.size()) {
            if (context != null) {
                try {
                    viewHolder.statusText.setVisibility(View.GONE);
                    Glide.with(context).load(R.drawable.ic_release_edit_add).into(viewHolder.photoView);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                // "1" and "-1" show the label, each with its own text and background, and "2"
                // hides it; any other value leaves the label as the recycled holder last had it.
                switch (photos.get(i).getVerify()){
                    case "1":
                        viewHolder.statusText.setText("审核中");
                        viewHolder.statusText.setBackground(context.getResources().getDrawable(R.drawable.shape_0480_ffad24));
                        viewHolder.statusText.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        viewHolder.statusText.setVisibility(View.GONE);
                        break;
                    case "-1":
                        viewHolder.statusText.setText("未通过");
                        viewHolder.statusText.setBackground(context.getResources().getDrawable(R.drawable.shape_0480_f10a0e));
                        viewHolder.statusText.setVisibility(View.VISIBLE);
                        break;
                }
                Glide.with(context)
                        .load(photos.get(i).getImagePath())
                        .apply(RequestOptions.bitmapTransform(transformation))
                        .apply(AppUtils.getDefaultRequestOptions())
                        .into(viewHolder.photoView);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        // The lambda captures i at bind time, so it reports the position the tile had when it was
        // bound.
        viewHolder.photoView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, i);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // Ignores the view type, because every tile uses item_photo_view.
        return createViewHolder(parent);
    }

    @NonNull
    public ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_view, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Nested callback with the tapped view and its position; the itemClickListener field uses this
     * type.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /** @noinspection unused */
    public static class PhotoClickListener implements View.OnClickListener {
        public final PhotoImgAdapter adapter;
        public final int position;

        public PhotoClickListener(PhotoImgAdapter photoImgAdapter, int i) {
            this.adapter = photoImgAdapter;
            this.position = i;
        }

        @Override
        public void onClick(View view) {
            // Behaves like the click lambda in onBindViewHolder, with the position fixed when the
            // listener is constructed.
            PhotoImgAdapter.OnItemClickListener listener = this.adapter.itemClickListener;
            if (listener != null) {
                listener.onItemClick(view, this.position);
            }
        }
    }
}
