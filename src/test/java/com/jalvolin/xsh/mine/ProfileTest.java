/*
 * Edits the profile and the avatar of user 3101 through the real screens, reached from the Me tab
 * and the user's own page. Each picker or popup is opened by tapping its row, set directly through
 * its widget, and confirmed with its save button; the final save sends the changes and the screen
 * finishes. The tests then read the stored user to check which fields changed and which stayed.
 * Refusals are checked through the last toast, whether it comes from a popup's own check or from
 * the save request.
 */
package com.jalvolin.xsh.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.login.CompleteInfoActivity;
import com.jalvolin.xsh.activity.mine.MyAvatarActivity;
import com.jalvolin.xsh.activity.mine.UserHomeActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.backend.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing my profile, changing my avatar. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.backend();
        MineFlow.person(server, "3101", "1", "阿明");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void profileEditsAreSavedAndShownAgain() {
        NavigationActivity nav = MineFlow.launch("3101");
        MineFlow.openMe(nav);
        // The controller is kept so the page can be paused and resumed after the edit, which makes
        // it load the account again.
        ActivityController<UserHomeActivity> homeCtl = MineFlow.tapFor(nav, MineFlow.meView(nav, R.id.info_ll), UserHomeActivity.class);
        UserHomeActivity home = homeCtl.get();
        CompleteInfoActivity edit = MineFlow.tap(home, R.id.basic_infor_ll, CompleteInfoActivity.class);
        // The popups are opened only after the account has loaded into accountInfo.
        TestApp.waitFor(() -> edit.accountInfo != null);

        MineFlow.click(edit.findViewById(R.id.nike_name_ed_ly));
        ((EditText) edit.nickNamePopup.getContentView().findViewById(R.id.pop_ed)).setText("明明");
        MineFlow.click(edit.nickNamePopup.getContentView().findViewById(R.id.pop_save_tv));

        // under 18: the picker's own check refuses it
        MineFlow.click(edit.findViewById(R.id.birthday_tv_ly));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // A birthday of January 1, seventeen years ago, is refused; the month index is zero-based,
        // as the later 1995, 4, 20 is saved as "1995-05-20".
        edit.oneStepPopup.timePicker.setPicker(year - 17, 0, 1);
        MineFlow.click(edit.oneStepPopup.getContentView().findViewById(R.id.save_tv));
        assertEquals("年龄不得小于18", MineFlow.lastToast());
        edit.oneStepPopup.timePicker.setPicker(1995, 4, 20);
        MineFlow.click(edit.oneStepPopup.getContentView().findViewById(R.id.save_tv));

        MineFlow.click(edit.findViewById(R.id.height_tv_ly));
        // Height index 25 is expected to be saved as "175".
        edit.heightPopup.optionsPicker.setCurrentItems(25, 0, 0);
        MineFlow.click(edit.heightPopup.getContentView().findViewById(R.id.pop_save_tv));

        MineFlow.click(edit.findViewById(R.id.career_tv_ly));
        assertTrue(edit.careerPopup.jobNames.contains("其他"));
        // Career index 1 is expected to be saved as "银行职员".
        edit.careerPopup.picker.setCurrentItems(1, 0, 0);
        MineFlow.click(edit.careerPopup.getContentView().findViewById(R.id.pop_save_tv));

        MineFlow.click(edit.findViewById(R.id.hobby_tv));
        androidx.recyclerview.widget.RecyclerView hobbies = edit.hobbyPopup.getContentView().findViewById(R.id.content_rlv);
        // Selecting rows 0 and 3 is expected to save as "健康运动/看电影", the two names joined by "/".
        MineFlow.tapRow(hobbies, 0);
        MineFlow.tapRow(hobbies, 3);
        MineFlow.click(edit.hobbyPopup.getContentView().findViewById(R.id.pop_save_tv));

        // a WeChat id must start with a letter: the popup says so and keeps it out
        MineFlow.click(edit.findViewById(R.id.wechatId_ed_ly));
        EditText wx = edit.weChatPopup.getContentView().findViewById(R.id.pop_ed);
        // "1abc" starts with a digit, so the popup refuses it with a toast.
        wx.setText("1abc");
        MineFlow.click(edit.weChatPopup.getContentView().findViewById(R.id.pop_save_tv));
        assertEquals("请输入正确的微信号", MineFlow.lastToast());
        wx.setText("aming_2024");
        MineFlow.click(edit.weChatPopup.getContentView().findViewById(R.id.pop_save_tv));
        // Drains the main looper so the accepted WeChat id has been applied before the final save.
        shadowOf(Looper.getMainLooper()).idle();

        MineFlow.click(edit.findViewById(R.id.save_tv));
        TestApp.waitFor(edit::isFinishing);

        Store.User u = server.store().users.get("3101");
        // All six fields are compared as one array, so a single failure shows every stored value.
        assertArrayEquals(new String[]{"明明", "1995-05-20", "175", "银行职员", "健康运动/看电影", "aming_2024"},
                new String[]{u.nickName, u.birthDay, u.height, u.career, u.hobby, u.wechatId});
        // back on my page, which loads the account again
        homeCtl.pause().resume();
        TestApp.waitFor(() -> "明明".equals(home.tv_name.getText().toString()));
        // The page's tags show the height with a "cm" suffix and the career name.
        assertTrue(home.tagAdapter.getData().contains("175cm"));
        assertTrue(home.tagAdapter.getData().contains("银行职员"));
    }

    /** My edit-profile screen, from the Me tab through my page, with my account loaded. */
    private static CompleteInfoActivity openEdit() {
        NavigationActivity nav = MineFlow.launch("3101");
        MineFlow.openMe(nav);
        UserHomeActivity home = MineFlow.tapFor(nav, MineFlow.meView(nav, R.id.info_ll), UserHomeActivity.class).get();
        CompleteInfoActivity edit = MineFlow.tap(home, R.id.basic_infor_ll, CompleteInfoActivity.class);
        TestApp.waitFor(() -> edit.accountInfo != null);
        return edit;
    }

    @Test
    public void weightAloneIsSavedAndTheNicknameKept() {
        CompleteInfoActivity edit = openEdit();
        MineFlow.click(edit.findViewById(R.id.weight_tv_ly));
        // Weight is edited through the same heightPopup field; index 20 is expected to be saved as
        // "60".
        edit.heightPopup.optionsPicker.setCurrentItems(20, 0, 0);
        MineFlow.click(edit.heightPopup.getContentView().findViewById(R.id.pop_save_tv));

        MineFlow.click(edit.findViewById(R.id.save_tv));
        TestApp.waitFor(edit::isFinishing);
        Store.User u = server.store().users.get("3101");
        // Only the weight was edited, so the nickname must stay as seeded.
        assertArrayEquals(new String[]{"60", "阿明"}, new String[]{u.weight, u.nickName});
    }

    @Test
    public void refusedNicknameShowsTheServersMessage() {
        CompleteInfoActivity edit = openEdit();
        MineFlow.click(edit.findViewById(R.id.nike_name_ed_ly));
        ((EditText) edit.nickNamePopup.getContentView().findViewById(R.id.pop_ed)).setText("一二三四五六七八九十一二三四五六七");
        // Seventeen characters, one more than the 1-16 the message allows.
        MineFlow.click(edit.nickNamePopup.getContentView().findViewById(R.id.pop_save_tv));
        shadowOf(Looper.getMainLooper()).idle();

        MineFlow.click(edit.findViewById(R.id.save_tv));
        TestApp.waitFor(() -> !MineFlow.lastToast().isEmpty());
        assertEquals("请输入1-16个字的昵称", MineFlow.lastToast());
        // The refused save leaves the stored nickname unchanged.
        assertEquals("阿明", server.store().users.get("3101").nickName);
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndSaved() throws Exception {
        // Granting these permissions up front lets the picker start without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NavigationActivity nav = MineFlow.launch("3101");
        MineFlow.openMe(nav);
        MyAvatarActivity avatar = MineFlow.tapFor(nav, MineFlow.meView(nav, R.id.mine_avatar_iv), MyAvatarActivity.class).get();

        MineFlow.click(avatar.title_bar.rightText);
        shadowOf(Looper.getMainLooper()).idle();
        // The picker intent is kept so that both results below can be delivered to the same
        // request.
        Intent picker = shadowOf(avatar).getNextStartedActivityForResult().intent;
        // an upload that fails is told, and the screen stays for another pick
        shadowOf(avatar).receiveResult(picker, Activity.RESULT_OK, MineFlow.pickResult(new File(avatar.getCacheDir(), "gone.jpg")));
        // The first result points at a file that does not exist, so the upload fails and the
        // screen stays open.
        TestApp.waitFor(() -> "图片上传失败,无法提交".equals(MineFlow.lastToast()));
        assertFalse(avatar.isFinishing());
        File cropped = MineFlow.picture("crop.jpg");
        shadowOf(avatar).receiveResult(picker, Activity.RESULT_OK, MineFlow.pickResult(cropped));

        TestApp.waitFor(avatar::isFinishing);
        String key = server.store().users.get("3101").avatar;
        assertTrue(key, key.startsWith("avatar/"));
        // The stored avatar key starts with "avatar/", and the uploaded bytes match the cropped
        // file's length.
        assertEquals(cropped.length(), server.file(key).length);
    }
}
