/*
 * Switches between the emoji panel and the soft keyboard on each click, and keeps the
 * emojiPanelShown flag in step with the choice made.
 */
package app.ui.dialog;

import android.view.View;

import com.jalvolin.xsh.utils.NewReplySendUtil;

public final class EmojiPanelToggleListener implements android.view.View.OnClickListener {
	public EmojiPanelToggleListener(NewReplySendUtil newReplySendUtil) {
		replySendUtil = newReplySendUtil;
	}

	@Override
	public void onClick(View view) {
		// Only a VISIBLE panel counts as shown; GONE or INVISIBLE both take the show path.
		if (replySendUtil.emojiPanel.getVisibility() == View.VISIBLE) {
			replySendUtil.emojiPanelShown = false;
			replySendUtil.emojiPanel.setVisibility(View.GONE);
			replySendUtil.showSoftInput(replySendUtil.editText);
		} else {
			// The flag is set at once, although the panel only appears when the task posted 100 ms
			// later runs.
			replySendUtil.emojiPanelShown = true;
			replySendUtil.hideSoftInput(replySendUtil.editText);
			//收起输入法后，延迟显示表情面板
			replySendUtil.contentView.postDelayed(new ShowEmojiPanelTask(replySendUtil), 100);
		}
	}

	private final NewReplySendUtil replySendUtil;
}
