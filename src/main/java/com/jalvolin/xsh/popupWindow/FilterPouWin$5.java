package com.jalvolin.xsh.popupWindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.ChangeViewUtils;

import java.util.List;

/**
 * Age row adapter. It highlights the item whose position equals win.ageIndex, and every other item
 * gets the plain background and grey text.
 */
public class FilterPouWin$5 extends BaseQuickAdapter<String,BaseViewHolder>{
    public final FilterPouWin win;
    public final Context context;
    public  FilterPouWin$5(FilterPouWin paramFilterPouWin, int paramInt, Context paramContext){
        super(paramInt);
        win = paramFilterPouWin;
        context = paramContext;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        RelativeLayout relativeLayout = helper.getView(R.id.poup_item_filter_relat);
        ImageView imageView = helper.getView(R.id.sb_img_filter_img);
        TextView textView = helper.getView(R.id.poup_item_filter_tv);
        helper.setText(R.id.poup_item_filter_tv, item);

        int textWidth = (int)ChangeViewUtils.measureTextWidth(textView,item);
        // Pill width is the text width plus 29dp, and height is 44dp. For example, 100px of text
        // at density 2 gives 100 + 58 = 158px wide and 88px tall.
        int width = textWidth + AppUtils.dpToPxWithContext(mContext,29);//29+textWidth
        ChangeViewUtils.setViewSize(relativeLayout, AppUtils.dpToPxWithContext(mContext,44),width);

        // -2 matches no index, not even -1 for no choice, so a null list highlights nothing.
        // indexOf returns the first match, so duplicate labels would share one position.
        int position = -2;
        List<String> dataList = getData();
        if (dataList!=null){
            position = dataList.indexOf(item);
        }
        if (win.ageIndex == position){
            relativeLayout.setBackgroundResource(R.drawable.sb_demand_filter_sel_bg);
            textView.setTextColor(context.getResources().getColor(R.color.color_5e3cee));
            imageView.setVisibility(View.VISIBLE);
        }else {
            relativeLayout.setBackgroundResource(R.drawable.shape_sb_demand_nickname_bg);
            textView.setTextColor(context.getResources().getColor(R.color.color_333333));
            imageView.setVisibility(View.GONE);
        }
    }
}
