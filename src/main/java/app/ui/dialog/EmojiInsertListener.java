/*
 * Adapter item-click listener for the emoji grid that writes the clicked entry's unicode text into
 * the edit text held by the shared NewReplySendUtil.
 */
package app.ui.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.bean.EmojiEntity;
import com.jalvolin.xsh.utils.NewReplySendUtil;

/**
 * @body 在输入框的光标处插入点击的表情
 */
public final class EmojiInsertListener implements BaseQuickAdapter.OnItemClickListener {
	public EmojiInsertListener(NewReplySendUtil newReplySendUtil) {
		replySendUtil = newReplySendUtil;
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		EmojiEntity emojiEntity = (EmojiEntity) adapter.getItem(position);

		// Entries whose unicode string is null or empty are ignored and the text is left
		// unchanged.
		if (!TextUtils.isEmpty(emojiEntity.getUnicode())) {
			EditText editText = replySendUtil.editText;
			String unicode = emojiEntity.getUnicode();
			// When there is no cursor, getSelectionStart gives -1, and that case appends just as a
			// cursor at the very end does. For text "abc" with the cursor at 1, the emoji goes
			// between a and b.
			int selectionStart = editText.getSelectionStart();
			Editable editable = editText.getEditableText();
			// 光标在文本中间时插入，否则追加到末尾
			if (selectionStart >= 0 && selectionStart < editable.length()) {
				editable.insert(selectionStart, unicode);
			} else {
				editable.append(unicode);
			}
		}
	}

	private final NewReplySendUtil replySendUtil;
}
