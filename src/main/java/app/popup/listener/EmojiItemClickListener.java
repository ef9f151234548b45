/*
 * Puts the tapped emoji's unicode text into the bottom sheet's input field at the caret. The
 * adapter's item at the clicked position must be an EmojiEntity.
 */
package app.popup.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.bean.EmojiEntity;
import com.jalvolin.xsh.popupWindow.BottomSheetBar;

public final class EmojiItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final BottomSheetBar sheet;

    public EmojiItemClickListener(BottomSheetBar sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        EmojiEntity entity = (EmojiEntity) baseQuickAdapter.getItem(i);
        // Entries whose unicode is null or empty are ignored, and the input is left unchanged.
        if (!TextUtils.isEmpty(entity.getUnicode())) {
            EditText input = sheet.editText;
            String unicode = entity.getUnicode();
            // getSelectionStart returns -1 when there is no caret. For text "abc", a caret at 1
            // gives "a😀bc", while a caret at 3 equals the length and goes to append, which gives
            // the same end result.
            int cursor = input.getSelectionStart();
            Editable editable = input.getEditableText();
            // Insert at the cursor when it lies inside the text, otherwise append.
            if (cursor >= 0 && cursor < editable.length()) {
                editable.insert(cursor, unicode);
            } else {
                editable.append(unicode);
            }
        }
    }
}
