package com.jalvolin.xsh.activity.message;

import com.jalvolin.xsh.utils.DialogUtils;

/**
 * Confirm handler with no action; the activity passed in is not kept.
 */
public class ConversationActivity$4 implements DialogUtils.onSureClick {
    public ConversationActivity$4(ConversationActivity activity) {
    }

    @Override
    public void onSure() {
    }
}
