package app.mine.listener;

import com.jalvolin.xsh.activity.mine.ImpressionActivity;
import com.jalvolin.xsh.popupWindow.AddImpPouWin;
import com.jalvolin.xsh.utils.DialogUtils;

/**
 * 印象页添加印象，需要时先弹窗确认。
 */
public final class ImpressionAddListener implements AddImpPouWin.AddPOnClickListener {
    //~ Instance fields ------------------------------------------------------------------------------------------------

    public final ImpressionActivity activity;

    //~ Methods --------------------------------------------------------------------------------------------------------

    @Override
    public final void onTagSelected(String tag) {
        ImpressionActivity activity = this.activity;
        // flagState must not be null. When it is "1", tip dialog 4 must be confirmed before
        // adding. Otherwise the tag is added at once.
        if (activity.flagState.equals("1")) {
            DialogUtils.showTipDialog(activity.context, 4, () -> activity.saveTags(tag));
        } else {
            activity.saveTags(tag);
        }
    }

    //~ Constructors ---------------------------------------------------------------------------------------------------

    public ImpressionAddListener(ImpressionActivity activity) {
        super();
        this.activity = activity;
    }
}
