/*
 * Single-choice pick for the filter popup's purpose list: the clicked item's string is stored with
 * its index, and a second click on it clears both.
 */
package app.popup.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.popupWindow.FilterPouWin;

public final class FilterSelectClickListener implements BaseQuickAdapter.OnItemClickListener {
  public final FilterPouWin window;
  public FilterSelectClickListener(FilterPouWin window) {
    this.window = window;
  }

  @Override
  public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    String item = (String) adapter.getItem(position);
    if (window.purposeIndex != position) {
      window.purposeIndex = position;
      window.purpose = item;
    } else {
      // -1 with an empty purpose means no purpose is chosen.
      window.purposeIndex = -1;
      window.purpose = "";
    }
    adapter.notifyDataSetChanged();
  }
}
