/*
 * Click handler that opens NewImage2Activity for one image path held at construction, using the
 * NewPageAdapter's context and passing 0 on every click.
 */
package app.news.click;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.activity.news.NewImage2Activity;
import com.jalvolin.xsh.adapter.NewPageAdapter;

public final class NewPageImage2ClickListener implements View.OnClickListener {
    public final NewPageAdapter adapter;
    public final String imagePath;

    public NewPageImage2ClickListener(NewPageAdapter newPageAdapter, String imagePath) {
        this.adapter = newPageAdapter;
        this.imagePath = imagePath;
    }

    @Override
    public final void onClick(View view) {
        BaseQuickAdapter baseQuickAdapter = this.adapter;
        // The path is captured when the listener is built, so a click opens that path unless a new
        // listener replaces this one.
        NewImage2Activity.start(baseQuickAdapter.mContext, imagePath, 0);
    }
}
