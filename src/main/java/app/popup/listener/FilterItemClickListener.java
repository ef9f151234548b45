/*
 * Stores the chosen age bucket of the filter popup as ageIndex plus an age string of the form
 * min|max.
 */
package app.popup.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.popupWindow.FilterPouWin;

public final class FilterItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  public final FilterPouWin window;
  public FilterItemClickListener(FilterPouWin window) {
    this.window = window;
  }

  // Maps the selected age bucket to its "min|max" range; a second click clears it.
  @Override
  public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    String item = (String) adapter.getItem(position);
    if (window.ageIndex != position) {
      window.ageIndex = position;
      // Example: a click on position 1 sets ageIndex to 1 and age to 26|34; clicking it again
      // resets them to -1 and an empty string.
      if (position != 0) {
        if (position != 1) {
          if (position == 2) {
            window.age = "35|80";
          }
        } else {
          window.age = "26|34";
        }
      } else {
        window.age = "18|25";
      }
    } else {
      window.ageIndex = -1;
      window.age = "";
    }
    // Every item is redrawn so the adapter can mark the new bucket.
    adapter.notifyDataSetChanged();
  }
}
