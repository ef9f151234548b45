/*
 * Shows one zoomable image whose URL comes from the "imgUrl" argument. onViewCreated finds the
 * PhotoView and progress bar and starts a Glide load; its listener hides the progress bar whether
 * the load succeeds or fails, and ic_shield_dynamic is shown on error. Taps on the photo go to
 * PhotoTapFinishListener.
 */
package com.jalvolin.xsh.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import app.listener2.PhotoTapFinishListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalvolin.xsh.R;
import com.luck.picture.lib.photoview.PhotoView;

public class PhotoFragment extends BaseFragment {
    public PhotoView photoView;
    public String imageUrl;
    public ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v =inflater.inflate(R.layout.fragment_photo_view,null);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        photoView = (PhotoView) view.findViewById(R.id.photo_view);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        progressBar.setProgress(0);
        // Arguments must be set before the view is created, because getArguments() is read without
        // a null check.
        imageUrl = getArguments().getString("imgUrl");

        //加载图片
        RequestBuilder<Drawable> createBitmap = Glide.with(activity).load(imageUrl);
        RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                // Returning false lets Glide itself put the error drawable or the image into
                // photoView.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        };

        // The listener is set on the same builder before into(), so it belongs to the request that
        // into() starts.
        createBitmap.listener(requestListener);
        createBitmap.error(R.drawable.ic_shield_dynamic).into(photoView);

        photoView.setOnPhotoTapListener(new PhotoTapFinishListener(this));


    }
}
