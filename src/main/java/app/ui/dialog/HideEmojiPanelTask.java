/*
 * Runnable meant for posting to a view that only calls showSoftInput on the shared editText. It
 * does not change the emoji panel's visibility.
 */
package app.ui.dialog;

import com.jalvolin.xsh.utils.NewReplySendUtil;

/**
 * @body 弹出输入框的输入法
 */
public final class HideEmojiPanelTask implements Runnable {
	public HideEmojiPanelTask(NewReplySendUtil newReplySendUtil) {
		replySendUtil = newReplySendUtil;
	}

	@Override
	public void run() {
		replySendUtil.showSoftInput(replySendUtil.editText);
	}

	private final NewReplySendUtil replySendUtil;
}
