/*
 * Shows a bottom-style popup listing strings in a vertical list, where the user picks one item
 * (single mode) or up to four (multi mode), with picks mirrored in a horizontal strip. Taps on
 * list rows update the shared chooseList, which both adapters render from. The confirm button
 * hands the picks to the WHOnClickListener. Building the popup dims the host Activity's window,
 * and dismissing restores it.
 */
package com.jalvolin.xsh.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.view.toast.Toaster;

import java.util.ArrayList;
import java.util.List;

public class WeightHeightPouWin extends PopupWindow {
    /**
     * Layout position of the single-mode pick; -1 means nothing picked yet, so no row is
     * highlighted at first.
     */
    private int currentPosition = -1;
    /**
     * Current picks in tap order. It is read by the list's convert, by the confirm button, and by
     * chooseAdapter, which is handed this same list.
     */
    private List<String> chooseList = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> adapter,chooseAdapter;
    public WeightHeightPouWin(Context context,boolean isSingle,String title, List<String> dataList, WHOnClickListener listener){
        super(context);
        initView(context,isSingle,title,dataList,listener);
    }

    private void initView(Context context, boolean isSingle, String title, List<String> dataList, WHOnClickListener listener) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.popwin_weight_height_layout, null);
        TextView cancelTv = (TextView) inflate.findViewById(R.id.cancel_tv);
        TextView titleTv = (TextView) inflate.findViewById(R.id.title_tv);
        TextView sureTv = (TextView) inflate.findViewById(R.id.sure_tv);
        RecyclerView contentRlv = (RecyclerView) inflate.findViewById(R.id.content_rlv);
        RecyclerView chooseRlv = (RecyclerView) inflate.findViewById(R.id.choose_rlv);
        titleTv.setText(title);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no picks the listener is not called at all, but the popup still closes.
                if (chooseList.size() != 0){
                    if (isSingle){
                        listener.ensureClick(chooseList.get(0));
                    }else {
                        // Multi-mode picks are joined in tap order, so picking "A" then "B" yields
                        // "A/B".
                        listener.ensureClick(AppUtils.joinWithSeparator(chooseList,'/'));
                    }
                }
                dismiss();
            }
        });


        contentRlv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_popwin_weight_height) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.item_content_tv,item);
                if (isSingle){
                    int layoutPosition = helper.getLayoutPosition();
                    TextView textView = helper.getView(R.id.item_content_tv);
                    // Compared against currentPosition, so after a tap only the row at that
                    // position gets the highlight color and every other row is reset.
                    if (layoutPosition == currentPosition){
                        textView.setTextColor(Color.parseColor("#8950CD"));
                    }else {
                        textView.setTextColor(Color.parseColor("#999999"));
                    }
                }else {
                    boolean chosen = chooseList.contains(item);
                    TextView textView = helper.getView(R.id.item_content_tv);
                    textView.setSelected(chosen);
                    textView.setTextColor(Color.parseColor(chosen ? "#8950CD" : "#999999"));
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String s = (String) adapter.getItem(position);
                TextView textView = view.findViewById(R.id.item_content_tv);
                if (isSingle){
                    // Tapping the already-picked row changes nothing. Tapping a new one, e.g.
                    // position 2 with currentPosition -1, sets it to 2, redraws every row so the
                    // old highlight clears, and replaces chooseList with that single item.
                    if (currentPosition != position){
                        currentPosition = position;
                        adapter.notifyDataSetChanged();
                        chooseList.clear();
                        chooseList.add(s);

                    }
                }else {
                    // In multi-select mode the chosen state lives in each row view's selected
                    // flag. currentPosition is unused in this mode, and convert sets each row's
                    // flag and color from chooseList.
                    if (textView.isSelected()){
                        textView.setSelected(false);
                        textView.setTextColor(Color.parseColor("#999999"));
                        chooseList.remove(s);
                    }else {
                        // The cap of four is checked before adding; a fifth tap only shows a toast
                        // and leaves the row unselected.
                        if (chooseList.size() < 4){
                            textView.setSelected(true);
                            textView.setTextColor(Color.parseColor("#8950CD"));
                            chooseList.add(s);
                        }else {
                            Toaster.show(context, "最多选择4个");
                        }
                    }
                }
                // Runs in both modes and after every tap, even when nothing changed, so the strip
                // always shows chooseList as it now stands.
                chooseAdapter.setNewData(chooseList);
            }
        });
        contentRlv.setAdapter(adapter);
        adapter.setNewData(dataList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        chooseRlv.setLayoutManager(linearLayoutManager);
        chooseAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_popwin_weight_height_choose) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.item_choose_tv,item);
            }
        };
        chooseRlv.setAdapter(chooseAdapter);


        //点击弹出窗口外部可关闭
        this.setOutsideTouchable(true);
        // Returning true consumes touch events that reach the root view itself, while child views
        // still handle their own clicks first.
        inflate.setOnTouchListener(new View.OnTouchListener() {
            //触摸view 返回值true
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        //设置弹出窗体的View
        this.setContentView(inflate);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可获取焦点
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_anim);

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming applied at construction, whichever way the popup is closed.
                backgroundAlpha(context,1.0f);
            }
        });
        // Dimming happens as soon as the popup is built, not when it is shown, so an instance that
        // is built but never shown and dismissed leaves the window dimmed.
        backgroundAlpha(context,0.5f);

    }
    //设置屏幕透明度 0~1
    public void backgroundAlpha(Context context,float alpha) {
        // The cast requires the context to be an Activity; any other Context type throws
        // ClassCastException, both here at construction and on dismiss.
        Activity activity=(Activity)context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha; //0.0-1.0
        // Setting the modified attributes back on the window is what applies the new alpha.
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Receives either one item or the slash-joined multi-mode picks, and only when at least one
     * item was picked.
     */
    public interface WHOnClickListener{
        void ensureClick(String dataStr);
    }

}
