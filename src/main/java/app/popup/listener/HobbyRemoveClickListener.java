/*
 * Removes one hobby by name from the popup's chosen names. It also clears the selected flag on
 * matching entries of the full hobby list, then refreshes both adapters so the two views agree.
 */
package app.popup.listener;

import android.view.View;

import com.jalvolin.xsh.bean.HobbyData;
import com.jalvolin.xsh.popupWindow.HobbyPouWin;

import java.util.List;

public final class HobbyRemoveClickListener implements View.OnClickListener {

    public final HobbyPouWin popup;

    public final String name;

    public final List hobbyList;

    public HobbyRemoveClickListener(HobbyPouWin popup, String name, List hobbyList) {
        this.popup = popup;
        this.name = name;
        this.hobbyList = hobbyList;
    }

    // Drops the hobby from the selection and unmarks it in the full list.
    @Override
    public void onClick(View view) {
        popup.selectedNames.remove(name);
        popup.chosenAdapter.notifyDataSetChanged();
        // The loop checks the whole list instead of stopping at the first match, so entries with
        // the same name are all unmarked.
        for (int i = 0; i < hobbyList.size(); i++) {
            if (name.equals(((HobbyData) hobbyList.get(i)).getName())) {
                ((HobbyData) hobbyList.get(i)).setSelected(false);
            }
        }
        popup.topicAdapter.notifyDataSetChanged();
    }
}
