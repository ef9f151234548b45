// Stand-in for RongCloud IMKit 5.x io.rong.imkit.widget.adapter.ViewHolder (not served by any registry): a
// RecyclerView.ViewHolder with a view cache and a few setters (lookups search the whole item view).
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private final Context mContext;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
    }

    public static ViewHolder createViewHolder(Context context, View itemView) {
        return new ViewHolder(context, itemView);
    }

    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        return new ViewHolder(context, LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            if (view != null) mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() { return mConvertView; }

    public Context getContext() { return mContext; }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        if (tv != null) tv.setText(text);
        return this;
    }

    public ViewHolder setText(int viewId, int textRes) {
        TextView tv = getView(viewId);
        if (tv != null) tv.setText(textRes);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        if (tv != null) tv.setTextColor(color);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        if (iv != null) iv.setImageResource(resId);
        return this;
    }

    public ViewHolder setImageUri(int viewId, Uri uri) {
        ImageView iv = getView(viewId);
        if (iv != null) io.rong.imkit.utils.RongViewUtils.loadImage(iv, uri);
        return this;
    }

    public ViewHolder setBackgroundColor(int viewId, int color) {
        View v = getView(viewId);
        if (v != null) v.setBackgroundColor(color);
        return this;
    }

    public ViewHolder setBackgroundRes(int viewId, int resId) {
        View v = getView(viewId);
        if (v != null) v.setBackgroundResource(resId);
        return this;
    }

    /** VISIBLE or GONE; a missing view is ignored. */
    public ViewHolder setVisible(int viewId, boolean visible) {
        View v = getView(viewId);
        if (v != null) v.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View v = getView(viewId);
        if (v != null) v.setOnClickListener(listener);
        return this;
    }

    public ViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View v = getView(viewId);
        if (v != null) v.setOnLongClickListener(listener);
        return this;
    }
}
