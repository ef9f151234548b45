/*
 * Runs an unseeded phone number through login into SBDemandActivity and completes both of its
 * steps, then checks what the backend stored. Step one needs a sex, a birthday of at least 18
 * years and, here, an uploaded avatar; a confirm dialog moves the screen to step 2, which needs a
 * career, height, weight and a purpose row before the screen finishes into NavigationActivity. The
 * last assertions read the user from server.store() and the avatar from server.file, so they prove
 * the values reached the server, not just the screen.
 */
package com.jalvolin.xsh.login;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.login.EnterCodeActivity;
import com.jalvolin.xsh.activity.login.SBDemandActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.backend.Store;
import com.jalvolin.xsh.utils.SPUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new account fills in the two profile steps, with an avatar upload, then reaches the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileStepsTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.backend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newAccountCompletesBothSteps() throws Exception {
        // No user is seeded for this number, so once the code is accepted the app opens
        // SBDemandActivity rather than the main screen that a seeded complete account reaches.
        EnterCodeActivity enterCode = LoginFlow.enterPhone(LoginFlow.openPhoneLogin(LoginFlow.openLoginSplash()), server, "13800000031");
        LoginFlow.enterCode(enterCode, server.lastSmsCode("13800000031"));
        SBDemandActivity sb = TestApp.follow(enterCode, SBDemandActivity.class);
        // The nickname field is filled after the screen loads, so the test waits for it; the
        // stored nickName is later compared with this same text.
        TestApp.waitFor(() -> sb.nike_name_ed.getText().length() > 0);

        // A tap on next with no sex chosen is refused with a toast; sex_1_img then picks the value
        // later stored as sex "1".
        LoginFlow.click(sb.next_tv);
        assertTrue(LoginFlow.toasted("请选择性别"));
        LoginFlow.click(sb.sex_1_img);

        // Birthday: this year is refused (under 18), the picker's default (18 years ago today) is taken.
        LoginFlow.click(sb.findViewById(R.id.age_ll));
        // The same save view is tapped twice, first with the refused year and then with the
        // accepted one.
        View save = sb.birthdayPopup.getContentView().findViewById(R.id.save_tv);
        sb.birthdayPopup.timePicker.yearWheel.setCurrentItem(100);
        LoginFlow.click(save);
        assertTrue(LoginFlow.toasted("年龄不得小于18"));
        sb.birthdayPopup.timePicker.yearWheel.setCurrentItem(82);
        LoginFlow.click(save);
        // The expected year comes from LocalDate.now() at run time, so the check holds whatever
        // year the test runs in.
        assertEquals(LocalDate.now().minusYears(18).getYear(), Integer.parseInt(sb.year_et.getText().toString()));

        // Avatar from the gallery.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.jpg");
        // These exact bytes are later compared with server.file(user.avatar), showing the upload
        // carried the file content unchanged.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(picture.toPath(), bytes);
        // Granted before the tap so the gallery choice can start its picker and
        // getNextStartedActivity finds that intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        LoginFlow.click(sb.avatar_iv);
        LoginFlow.click(sb.photoPopup.getContentView().findViewById(R.id.stupid_demand1_tv));
        Intent picker = shadowOf(sb).getNextStartedActivity();
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setCut(true);
        media.setCutPath(picture.getPath());
        // The result is packed with PictureSelector.putIntentResult and has a cut path set to the
        // same file, and avatarPath must end up equal to that path.
        shadowOf(sb).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        assertEquals(picture.getPath(), sb.avatarPath);

        LoginFlow.click(sb.next_tv);
        // The latest dialog is the confirm shown by next; its sure button sends step one, and step
        // only turns 2 once that completes, hence the wait.
        Dialog confirm = ShadowDialog.getLatestDialog();
        LoginFlow.click(confirm.findViewById(R.id.dialog_sure_tv));
        TestApp.waitFor(() -> sb.step == 2);

        LoginFlow.click(sb.next_tv);
        assertTrue(LoginFlow.toasted("请选择职业"));
        LoginFlow.click(sb.findViewById(R.id.career_ly));
        // Each picker is saved with its default choice; those defaults are what the stored height
        // 168 and weight 60 are checked against.
        LoginFlow.click(sb.pickerPopup.getContentView().findViewById(R.id.pop_save_tv));
        LoginFlow.click(sb.findViewById(R.id.sex_2_height_ly));
        LoginFlow.click(sb.pickerPopup.getContentView().findViewById(R.id.pop_save_tv));
        LoginFlow.click(sb.findViewById(R.id.sex_2_weight_ly));
        LoginFlow.click(sb.pickerPopup.getContentView().findViewById(R.id.pop_save_tv));
        // Taps the row at adapter position 1 of the purpose list; the stored purpose checked at
        // the end is the text of that row.
        LoginFlow.clickRow(sb, sb.recyclerView, 1);
        LoginFlow.click(sb.next_tv);
        TestApp.waitFor(sb::isFinishing);

        assertEquals(NavigationActivity.class.getName(), shadowOf(sb).getNextStartedActivity().getComponent().getClassName());
        Store.User user = server.store().users.values().stream().filter(u -> u.phone.equals("13800000031")).findFirst().get();
        // userId in SPUtils must equal the id the server gave this phone, showing the login saved
        // the session.
        assertEquals(user.id, SPUtils.get("userId", ""));
        assertEquals("1", user.complete);
        assertEquals("1", user.sex);
        assertEquals(sb.nike_name_ed.getText().toString(), user.nickName);
        assertTrue(user.avatar.startsWith("avatar/"));
        assertArrayEquals(bytes, server.file(user.avatar));
        assertEquals("168", user.height);
        assertEquals("60", user.weight);
        assertEquals(sb.career, user.career);
        assertEquals("认识新朋友", user.purpose);
    }
}
