/*
 * Single-choice selection for a list in the DoBox popup: the clicked position and its string
 * become the window's selected purpose, and the submit state is recomputed from them.
 */
package app.popup.listener;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.popupWindow.DoBoxPouWin;

public final class DoBoxItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  public final DoBoxPouWin window;
  public final Context context;
  public DoBoxItemClickListener(DoBoxPouWin window, Context context) {
    this.window = window;
    this.context = context;
  }

  // Toggles the selection: clicking the selected item again clears it.
  @Override
  public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    String item = (String) adapter.getItem(position);
    if (window.selectedPurpose != position) {
      window.selectedPurpose = position;
      window.purposeText = item;
    } else {
      // -1 marks no selection and pairs with an empty purposeText.
      window.selectedPurpose = -1;
      window.purposeText = "";
    }
    window.refreshSubmitState(context);
    // The whole list is redrawn so both the old and the new selection update.
    adapter.notifyDataSetChanged();
  }
}
