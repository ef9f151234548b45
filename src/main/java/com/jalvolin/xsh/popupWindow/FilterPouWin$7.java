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
 * Purpose row adapter. It highlights the item whose position equals win.purposeIndex, and all
 * other items are drawn unselected.
 */
public class FilterPouWin$7 extends BaseQuickAdapter<String, BaseViewHolder>{
    public final FilterPouWin win;
    public final Context context;
    public  FilterPouWin$7(FilterPouWin paramFilterPouWin, int paramInt, Context paramContext){
        super(paramInt);
        this.win = paramFilterPouWin;
        this.context = paramContext;
    }

    @Override
    public void convert(BaseViewHolder helper, String item){
        RelativeLayout relativeLayout = helper.getView(R.id.poup_item_filter_relat);
        ImageView imageView = helper.getView(R.id.sb_img_filter_img);
        TextView textView = helper.getView(R.id.poup_item_filter_tv);
        helper.setText(R.id.poup_item_filter_tv, item);

        int textWidth = (int)ChangeViewUtils.measureTextWidth(textView,item);
        // Width follows the text plus 29dp, height is 44dp. For example, 120px of text at density
        // 2 gives 120 + 58 = 178px wide and 88px tall.
        int width = textWidth + AppUtils.dpToPxWithContext(mContext,29);//29+textWidth
        ChangeViewUtils.setViewSize(relativeLayout, AppUtils.dpToPxWithContext(mContext,44),width);

        // -2 stays unequal to every index, even -1, so a null list marks nothing. indexOf finds
        // the first equal label, so duplicates would share a position.
        int position = -2;
        List<String> dataList = getData();
        if (dataList!=null){
            position = dataList.indexOf(item);
        }

        if (win.purposeIndex == position){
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
