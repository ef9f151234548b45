/*
 * Starts RegistActivity directly with the flag extra set to 1, asks for an SMS code, registers
 * with the code the server recorded, and walks SexChooseActivity. A sure tap with no sex chosen
 * must show no dialog; after the female row is picked sexValue is "2", and a second sure tap shows
 * a confirm dialog whose sure button closes it.
 */
package com.jalvolin.xsh.login;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.TestApp;
import com.jalvolin.xsh.activity.login.RegistActivity;
import com.jalvolin.xsh.activity.login.SexChooseActivity;
import com.jalvolin.xsh.backend.BackendServer;
import com.jalvolin.xsh.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The older sign-up screen (no button starts it; the host does) and the sex choice after it. */
@RunWith(RobolectricTestRunner.class)
public class RegistTest {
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
    public void registerThenChooseSex() {
        // The screen is built directly rather than reached from the splash, so app state is reset
        // here first.
        TestApp.relaunch(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistActivity.class).putExtra("flag", 1);
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class, intent).setup().get();
        ((EditText) regist.findViewById(R.id.phone_ed)).setText("13800000021");
        LoginFlow.click(regist.findViewById(R.id.get_code_tv));
        // The code is only known once the server has recorded it, so the test waits before typing
        // it.
        TestApp.waitFor(() -> server.lastSmsCode("13800000021") != null);
        ((EditText) regist.findViewById(R.id.code_ed)).setText(server.lastSmsCode("13800000021"));
        LoginFlow.click(regist.findViewById(R.id.next_tv));
        TestApp.waitFor(regist::isFinishing);

        // The account is looked up by phone because the server assigns the id; that id is what
        // must have been saved as userId.
        String id = server.store().users.values().stream().filter(u -> u.phone.equals("13800000021")).findFirst().get().id;
        assertEquals(id, SPUtils.get("userId", ""));
        SexChooseActivity sexChoose = TestApp.follow(regist, SexChooseActivity.class);
        LoginFlow.click(sexChoose.findViewById(R.id.sex_sure_tv));
        // Either no dialog was shown at all or the latest one is closed; both mean the tap with no
        // sex chosen did not ask for confirmation.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        LoginFlow.click(sexChoose.findViewById(R.id.sex_famale_rl));
        assertEquals("2", sexChoose.sexValue);
        LoginFlow.click(sexChoose.findViewById(R.id.sex_sure_tv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        LoginFlow.click(dialog.findViewById(R.id.dialog_sure_tv));
        assertFalse(dialog.isShowing());
    }
}
