package com.jalvolin.xsh.activity.news;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;

public class ReleaseActivity$1 extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The activity argument is unused. Items are bound from the layout id alone.
     */
    public ReleaseActivity$1(ReleaseActivity releaseActivity, int item_release_topic_new2) {
        super(item_release_topic_new2);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // Uses the same "#" prefix as topic_tv.
        helper.setText(R.id.item_topic_tv, "#" + item);
    }
}
