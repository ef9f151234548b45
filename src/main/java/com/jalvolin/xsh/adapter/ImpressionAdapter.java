/*
 * Feeds a list-style view with impression tags, one text view per tag. Rows are reused through a
 * ViewHolder stored in each view's tag. A TagBean's selected state sets both the view's selected
 * flag and its colors.
 */
package com.jalvolin.xsh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.TagBean;

import java.util.ArrayList;
import java.util.List;

public class ImpressionAdapter  extends BaseAdapter {

    public Context context;
    /**
     * Starts empty, so getCount returns 0 until the caller fills or replaces the list.
     */
    public List<TagBean> tags = new ArrayList<>();

    public ImpressionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow a tag when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when nothing can be reused; the holder saved in the tag spares
        // findViewById on reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_impression_tag_view, null);
            viewHolder = new ViewHolder();
            viewHolder.tagText = (TextView) convertView.findViewById(R.id.btn_tag);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        TagBean bean = tags.get(position);

        viewHolder.tagText.setText(bean.getTagName());
        viewHolder.tagText.setSelected(bean.isSelected());

        // Selected tags get white text on shape_52c6fe, others color_263c40 on shape_f5f5f5;
        // setting both every time stops reused rows keeping old colors.
        if (bean.isSelected()) {
            viewHolder.tagText.setTextColor(0xffffffff);
            viewHolder.tagText.setBackgroundResource(R.drawable.shape_52c6fe);
        } else {
            viewHolder.tagText.setTextColor(context.getResources().getColor(R.color.color_263c40));
            viewHolder.tagText.setBackgroundResource(R.drawable.shape_f5f5f5);
        }

        return convertView;
    }

    public static class  ViewHolder {
        public TextView tagText;
    }
}
