/*
 * Toggles an impression tag in the popup's tagList, keeps the popup's selectedCount within 0 to 4,
 * and refreshes the grid, the count label and the summary.
 */
package app.popup.listener;

import android.content.Context;
import android.widget.TextView;

import com.jalvolin.xsh.adapter.ImpressionAdapter;
import com.jalvolin.xsh.popupWindow.AddImpPouWin;
import com.jalvolin.xsh.view.TagCloudLayout;
import com.jalvolin.xsh.view.toast.Toaster;

/**
 * 印象标签点击，最多选择4个.
 */
public final class AddImpTagClick implements TagCloudLayout.TagItemClickListener {

    public final AddImpPouWin popup;

    public final Context context;

    public final ImpressionAdapter adapter;

    public final TextView countView;

    public final TextView summaryView;

    public AddImpTagClick(AddImpPouWin popup, Context context, ImpressionAdapter adapter, TextView countView, TextView summaryView) {
        this.popup = popup;
        this.context = context;
        this.adapter = adapter;
        this.countView = countView;
        this.summaryView = summaryView;
    }

    @Override
    public void onItemClick(int position) {
        // Selecting is refused once 4 tags are chosen, though deselecting still works; the
        // equality check relies on selectedCount never passing 4.
        if (!popup.tagList.get(position).isSelected() && popup.selectedCount == 4) {
            Toaster.show(context, "最多选择4个");
        } else {
            // The count is adjusted from the old state, so this step must come before the flip
            // below.
            if (!popup.tagList.get(position).isSelected()) {
                popup.selectedCount++;
            } else {
                popup.selectedCount--;
            }
            popup.tagList.get(position).setSelected(!popup.tagList.get(position).isSelected());
            adapter.notifyDataSetChanged();
            // With 3 tags chosen, tapping a new tag shows 4/4; a further tap on an unselected tag
            // only shows the toast.
            countView.setText("已选择：" + popup.selectedCount + "/4");
            summaryView.setText(popup.getSelectedTagNames());
        }
    }
}
