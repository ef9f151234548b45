/*
 * Removes one chosen tag from the residence picker's shared selectedList and redraws the
 * chosen-tag adapter. The tag name is fixed when the listener is built for that tag.
 */
package app.bind;

import android.view.View;

import com.jalvolin.xsh.activity.login.ResidentActivity;

/**
 * 已选择标签点击删除
 */
public final class ResidentTagRemoveListener implements View.OnClickListener {
    public final ResidentActivity.ChosenTagAdapter target;
    public final String tagName;

    public ResidentTagRemoveListener(ResidentActivity.ChosenTagAdapter chosenTagAdapter, String s) {
        this.target = chosenTagAdapter;
        this.tagName = s;
    }

    @Override
    public void onClick(View view) {
        // Removing a name that is not in the list leaves the list unchanged.
        target.activity.selectedList.remove(tagName);
        target.activity.chooseAdapter.notifyDataSetChanged();
    }
}
