/*
 * Toggles a hobby's selection, keeps the popup's selectedNames at no more than 4 entries, and
 * refreshes the hobby list and the chosen list.
 */
package app.popup.listener;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.bean.HobbyData;
import com.jalvolin.xsh.popupWindow.HobbyPouWin;
import com.jalvolin.xsh.view.toast.Toaster;

/**
 * 爱好选择点击，最多选择4个.
 */
public final class HobbyPopupItemClick implements BaseQuickAdapter.OnItemClickListener {

    public final HobbyPouWin popup;

    public final Context context;

    public HobbyPopupItemClick(HobbyPouWin popup, Context context) {
        this.popup = popup;
        this.context = context;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 获取当前点击的爱好信息.
        HobbyData data = (HobbyData) adapter.getItem(position);
        // 获取选中状态求反，并踢出已经选中的条数，替换当前选中状态
        if (data.isSelected()) {
            // Deselecting always succeeds and drops the name.
            data.setSelected(false);
            popup.selectedNames.remove(data.getName());
        } else {
            // With 4 names already chosen, a new tap only shows the toast and leaves the item
            // unselected.
            if (popup.selectedNames.size() < 4) {
                data.setSelected(true);
                popup.selectedNames.add(data.getName());
            } else {
                Toaster.show(context, "最多选择4个");
            }
        }
        adapter.notifyDataSetChanged();
        // The chosen list is refreshed on every tap, so removing one of 4 names leaves 3 shown.
        popup.chosenAdapter.setNewData(popup.selectedNames);
    }
}
