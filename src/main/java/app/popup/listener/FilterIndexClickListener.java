/*
 * Toggles the filter popup's verifyIndex between the clicked position and -1, meaning nothing
 * picked, so clicking the same item twice clears the choice.
 */
package app.popup.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.popupWindow.FilterPouWin;

public final class FilterIndexClickListener implements BaseQuickAdapter.OnItemClickListener {
  public final FilterPouWin window;
  public FilterIndexClickListener(FilterPouWin window) {
    this.window = window;
  }

  @Override
  public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    if (window.verifyIndex != position) {
      window.verifyIndex = position;
    } else {
      window.verifyIndex = -1;
    }
    // Every item is redrawn so the adapter can mark the new index.
    adapter.notifyDataSetChanged();
  }
}
