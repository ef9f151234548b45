/*
 * Takes a choice from the hobby popup and writes it to one of three fields on the complete-info
 * activity. Both the stored string and its TextView are set, and the fieldType given at
 * construction picks the field.
 */
package app.bind;

import com.jalvolin.xsh.activity.login.CompleteInfoActivity;
import com.jalvolin.xsh.popupWindow.HobbyPouWin;

public final class HobbyPickListener implements HobbyPouWin.HobbyOnClickListener {
    public final CompleteInfoActivity activity;
    public final int fieldType;

    public HobbyPickListener(CompleteInfoActivity activity, int fieldType) {
        this.activity = activity;
        this.fieldType = fieldType;
    }

    @Override
    public void onSelected(String dataType) {
        // Only types 3, 4 and 6 are handled; any other value leaves the activity unchanged.
        switch (fieldType) {
            case 3:
                activity.hobby = dataType;
                activity.hobby_tv.setText(dataType);
                break;
            case 4:
                activity.hope = dataType;
                activity.hope_tv.setText(dataType);
                break;
            case 6:
                activity.dispositionTa = dataType;
                activity.dispositionTa_tv.setText(dataType);
                break;
        }
    }
}
