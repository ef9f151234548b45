/*
 * Runs one test once for each of the three party screens, which are passed in as the constructor
 * parameter. setUp seeds u1 and twelve other users, all on u1's blacklist in the order b1 to b12,
 * and relaunches as u1. The test opens the screen and waits for page one. It then lays the list
 * out tall so the end of the list binds and page two is requested, and waits for that page.
 * Worked: 12 entries at 10 a page gives 10 rows, then 12.
 */
package com.jalvolin.xsh.party;

import android.app.Activity;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.backend.Store;
import com.jalvolin.xsh.bean.BlackListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The three party list screens are one path: opened by intent, they list /mine/blacklist.html page by page. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PartyListTest {
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> screens() {
        // Each inner array holds one run's constructor arguments, and the run is named after that
        // class.
        return Arrays.asList(new Object[][]{{PartAddActivity.class}, {PartInitiateActivity.class}, {PartMemberActivity.class}});
    }

    private final Class<? extends Activity> screen;
    private BackendServer server;

    public PartyListTest(Class<? extends Activity> screen) {
        this.screen = screen;
    }

    @Before
    public void setUp() {
        server = TestApp.backend();
        server.seedUser("u1", "13800000001", "1", "我", true);
        for (int i = 1; i <= 12; i++) {
            Store.User t = server.seedUser("b" + i, "1390000000" + i, "2", "用户" + i, true);
            t.avatar = "avatar/b" + i + ".jpg";
            // The set keeps insertion order b1 to b12; the screen lists them reversed, so b12
            // ("用户12") comes first and b1 last.
            server.store().blacks.computeIfAbsent("u1", k -> new LinkedHashSet<>()).add(t.id);
        }
        TestApp.relaunch("u1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheBackendListPageByPage() {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        RecyclerView list = activity.findViewById(R.id.black_list_rlv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        TestApp.waitFor(() -> adapter.getData().size() == 10);   // page 1, newest first
        layoutTall(list);                                        // binds the rows and the footer at the end
        TextView first = list.getChildAt(0).findViewById(R.id.item_nickName);
        assertEquals("用户12", first.getText().toString());

        TestApp.waitFor(() -> adapter.getData().size() == 12);   // reaching the end asked for page 2
        assertEquals("用户1", ((BlackListBean) adapter.getData().get(11)).getNickName());
    }

    /**
     * An exact 480×8000 size is tall enough for all ten rows and the end of the list to be laid
     * out at once, so the adapter binds them in a single pass.
     */
    private static void layoutTall(RecyclerView list) {
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(8000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
    }
}
