/*
 * Screen that only sets the activity_part_public_layout layout, with no view setup in initViews.
 */
package com.jalvolin.xsh.party;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;

public class PartPublicActivity extends BaseActivity {
    @Override
    public void initViews() {

    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_part_public_layout);
    }
}
