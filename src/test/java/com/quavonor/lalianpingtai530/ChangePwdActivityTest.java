/*
 * Tests ChangePwdActivity against the running admin server. It covers reaching the screen from the
 * more screen, a successful change, and that the old password is then refused with the server's
 * message. It also checks the field rules applied before anything is sent. The server keeps the
 * changed password across requests in a test, so each call must use the password left by the one
 * before.
 */
package com.quavonor.lalianpingtai530;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quavonor.lalianpingtai530.view.AllMainActivity;
import com.quavonor.lalianpingtai530.view.ChangePwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest extends AppTestBase {

    /** Fills the four fields and taps the button; returns the screen after the answer, if any. */
    private static Activity change(Intent intent, String... fields) throws InterruptedException {
        // Cleared so the wait below sees only the toast this submission causes.
        ShadowToast.reset();
        Activity screen = Robolectric.buildActivity(ChangePwdActivity.class, intent).setup().get();
        // Field order: account, old password, new password, new password repeated.
        int[] ids = { R.id.my_username, R.id.my_pwd, R.id.change_pwd_one, R.id.change_pwd_two };
        for (int i = 0; i < ids.length; i++) {
            ((EditText) screen.findViewById(ids[i])).setText(fields[i]);
        }
        screen.findViewById(R.id.change_pwd_bt).performClick();
        // Any toast ends the wait, whether from a local check or from the server's answer.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return screen;
    }

    @Test
    public void moreScreenEntryChangesThePassword() throws Exception {
        AllMainActivity all = tabs(1, 6);
        all.findViewById(R.id.main_ll4).performClick();
        all.getLocalActivityManager().getCurrentActivity().findViewById(R.id.more_changepwd).performClick();
        Intent intent = shadowOf(all.getApplication()).getNextStartedActivity();
        assertEquals(ChangePwdActivity.class.getName(), intent.getComponent().getClassName());

        // Changing demo from 123456 to abcdef succeeds, and the screen closes.
        assertTrue(change(intent, "demo", "123456", "abcdef", "abcdef").isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // The old password no longer works: the server's msg is shown and the screen stays.
        assertFalse(change(intent, "demo", "123456", "654321", "654321").isFinishing());
        assertEquals("账号或原密码错误", ShadowToast.getTextOfLatestToast());

        // The new password abcdef is accepted as the old one, and the screen closes again.
        assertTrue(change(intent, "demo", "abcdef", "654321", "654321").isFinishing());
    }

    @Test
    public void fieldsAreCheckedBeforeSending() throws Exception {
        startApp();
        // The screen is built without extras; startApp has loaded the configuration so it does not
        // close at once.
        Intent intent = null;
        // An empty account is refused locally and the screen stays open.
        assertFalse(change(intent, "", "123456", "abcdef", "abcdef").isFinishing());
        assertEquals("账号密码不能为空！", ShadowToast.getTextOfLatestToast());
        // Two equal five-character passwords get the same message as two different ones.
        change(intent, "demo", "123456", "abcde", "abcde");
        assertEquals("两次密码不相同", ShadowToast.getTextOfLatestToast());
        change(intent, "demo", "123456", "abcdef", "abcdeg");
        assertEquals("两次密码不相同", ShadowToast.getTextOfLatestToast());
    }
}
