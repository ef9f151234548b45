/*
 * Builds a popup that lists impression tags in a tag cloud, lets the user select them and toggle a
 * hide option, and dims the host activity while shown. The constructor copies the supplied tag
 * list into the adapter. It then hands this popup, the adapter and the count text views to
 * separate tag click, confirm, touch and dismiss listeners, which can use the public fields
 * selectedCount, tagList and hideImpression. getSelectedTagNames joins the names of whichever tags
 * currently report themselves as selected.
 */
package com.jalvolin.xsh.popupWindow;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.text.AppHelper;
import app.popup.listener.AddImpPopupConfirmClick;
import app.popup.listener.AddImpPopupDismiss;
import app.popup.listener.AddImpPopupTouch;
import app.popup.listener.AddImpTagClick;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.adapter.ImpressionAdapter;
import com.jalvolin.xsh.bean.TagBean;
import com.jalvolin.xsh.view.TagCloudLayout;

import java.util.List;

public class AddImpPouWin extends PopupWindow {
    /**
     * 编辑信息回调
     */
    public interface AddPOnClickListener {
        /**
         * @param impression 编辑信息回调
         */
        void onTagSelected(String impression);

    }

    public static final int DEFAULT_FLAG = 0;


    /**
     * 已经选择标签数量
     */
    public int selectedCount = 0;

    /**
     * 标签列表
     */
    public List<TagBean> tagList;

    /**
     * 是否隐藏印象
     */
    public boolean hideImpression = false;


    /**
     * The context must be an Activity, because it is cast to dim the window. tagList is kept as
     * the caller's list, so getSelectedTagNames reads whatever isSelected states those TagBean
     * objects hold at call time.
     */
    public AddImpPouWin(final Context context, List<TagBean> tagList, AddPOnClickListener listener) {
        super(context);

        this.tagList = tagList;

        View contentView = LayoutInflater.from(context).inflate(R.layout.popwin_add_impression, null);

        TagCloudLayout tagCloudLayout = (TagCloudLayout) contentView.findViewById(R.id.tcl_tag);

        TextView selectedTv = contentView.findViewById(R.id.selected_num_tv);

        TextView selectedProTv = contentView.findViewById(R.id.selected_tv);

        TextView commitView = contentView.findViewById(R.id.commit_tv);

        LinearLayout hideLl = contentView.findViewById(R.id.hide_impression_ll);

        ImageView hideIv = contentView.findViewById(R.id.hide_impression_iv);

        final ImpressionAdapter adapter = new ImpressionAdapter(context);
        tagCloudLayout.setAdapter(adapter);
        // The adapter's list is cleared before the copy so its items match tagList exactly, and
        // notifyDataSetChanged makes the cloud draw them.
        adapter.tags.clear();
        adapter.tags.addAll(this.tagList);
        adapter.notifyDataSetChanged();
        tagCloudLayout.setItemClickListener(new AddImpTagClick(this, context, adapter, selectedTv, selectedProTv));


        commitView.setOnClickListener(new AddImpPopupConfirmClick(this, listener, context));

        hideLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon's selected state and hideImpression flip together, starting from false
                // and unselected, so the icon always mirrors the flag.
                if (hideImpression) {
                    hideIv.setSelected(false);
                    hideImpression = false;
                } else {
                    hideIv.setSelected(true);
                    hideImpression = true;
                }
            }
        });


        setOutsideTouchable(true);
        contentView.setOnTouchListener(AddImpPopupTouch.instance);
        this.setContentView(contentView);

        this.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_anim);
        setOnDismissListener(new AddImpPopupDismiss(this, context));

        // 背景变暗
        Activity activity = (Activity) context;
        // Setting the window alpha to 0.5 dims the whole activity behind the popup.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 获取已选择的印象名称，以顿号分隔
     */
    public final String getSelectedTagNames() {
        // Each selected name is followed by the separator. Selecting tags A and C gives the text
        // A、C、 with a trailing separator. With none selected the text stays empty and the method
        // returns the empty string without calling AppHelper.
        StringBuilder builder = new StringBuilder();
        int len = tagList.size();
        for (int i = 0; i < len; i++) {
            if (tagList.get(i).isSelected()) {
                builder.append(tagList.get(i).getTagName());
                builder.append("、");
            }
        }
        String result = builder.toString();
        if (TextUtils.isEmpty(result)) {
            return "";
        } else {
            return AppHelper.substringWithOffset(result, -1, DEFAULT_FLAG);
        }
    }


}
