/*
 * Shows up to three picked local images in a grid, plus an add tile at the end while fewer than
 * three are present. Images load from their file paths with center crop and 8dp rounded corners.
 * The add tile shows a drawable and hides the close icon. Taps on an image, the add tile or a
 * close icon all go to one OnItemClickListener with the bound position, and the listener tells
 * them apart by the view it receives.
 */
package com.jalvolin.xsh.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.ChangeViewUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class FeedImgAdapter extends RecyclerView.Adapter {
    public Context context;
    public OnItemClickListener itemClickListener;
    /**
     * Local file paths as handed in by the caller; null is allowed and leaves only the add tile.
     */
    public List<String> imagePaths = new ArrayList<>();
    public MultiTransformation<Bitmap> transformation;  //圆角

    /**
     * Side length in pixels for every tile, from AppUtils.computeItemWidth with 3 and 72dp.
     */
    public int imageSize = 0;

    public FeedImgAdapter(Context context, List<String> imagePaths) {
        this.imagePaths = imagePaths;
        this.context = context;

        // Built once here and reused for every image load.
        transformation = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(com.jalvolin.xsh.utils.AppUtils.dpToPxWithContext(context, 8f), 0, RoundedCornersTransformation.CornerType.ALL));
        imageSize = com.jalvolin.xsh.utils.AppUtils.computeItemWidth(3, com.jalvolin.xsh.utils.AppUtils.dpToPx(72f));
    }

    @NonNull
    public ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture_editing, parent, false);
        return new ViewHolder(view);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Every tile is forced square at imageSize.
        ChangeViewUtils.setViewSize(viewHolder.pictureLayout, imageSize, imageSize);

        // A position equal to the list size is the add tile. Example: with two paths, positions 0
        // and 1 show images and position 2 shows the add tile.
        if (imagePaths != null && imagePaths.size() != 0 && position != imagePaths.size()) {
            try {
                viewHolder.closeIcon.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load("file://"+imagePaths.get(position)).apply(RequestOptions.bitmapTransform(transformation))
                        .apply(com.jalvolin.xsh.utils.AppUtils.getDefaultRequestOptions())
                        .into(viewHolder.imageView);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            // The add icon is loaded only when a context is set.
            if (context != null) {
                try {
                    viewHolder.closeIcon.setVisibility(View.GONE);
                    Glide.with(context)
                            .load(R.drawable.ic_release_edit_add)
                            .into(viewHolder.imageView);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }

        // Both listeners report the position captured at this bind.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position);
                }
            }
        });

        viewHolder.closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Examples: a null list gives 1 (add tile only), two paths give 3, and three paths give 3
        // with no add tile.
        int count = 1;
        if (imagePaths != null) {
            if (imagePaths.size() == 3) {
                count = imagePaths.size();
            } else {
                count = imagePaths.size() + 1;
            }
        }

        return count;
    }

    /**
     * Holds the tile frame, the image and the close icon of one tile.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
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
        void onItemClick(View view, int position);
    }

}
