/*
 * Tests the launch screen. It checks that the configuration loads from the admin server into
 * statics, that the guide shows two pages and that only the last page enters the tabs. It checks
 * that screens built with no configuration close themselves, and that an unreachable server leaves
 * the app on the launch screen with a toast.
 */
package com.quavonor.lalianpingtai530;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.quavonor.lalianpingtai530.adapter.ViewpagerAdapter;
import com.quavonor.lalianpingtai530.utils.Constants;
import com.quavonor.lalianpingtai530.view.ChangePwdActivity;
import com.quavonor.lalianpingtai530.view.InformationActivity;
import com.quavonor.lalianpingtai530.web.WebViewActivity;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    @Test
    public void startLoadsConfigurationShowsGuideAndEntersTabsFromLastPage() throws Exception {
        MainActivity main = startApp();
        // The server's init answer gives template 1, menu effect 1 and six modules, the sixth with
        // a tel: href.
        assertEquals(1, Constants.Template);
        assertEquals(1, Constants.MenuEffect);
        assertEquals(6, MainActivity.loginfo.getModulesls().size());
        assertEquals("tel:4000000530", MainActivity.loginfo.getModulesls().get(5).getHref());
        assertEquals("#ffffff", MainActivity.loginfo.getResinfo().getBtn_text_color());
        // The loaded configuration can be handed on serialized, resinfo and modules included.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(MainActivity.loginfo);

        ViewPager pager = guide(main);
        assertTrue(pager.getAdapter() instanceof ViewpagerAdapter);
        // Two guide pictures give two pages; tapping page 0 starts nothing.
        assertEquals(2, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        enter(main);
        // Entering the tabs finishes MainActivity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void screensRestoredAfterTheProcessIsKilledCloseWithoutTheConfiguration() {
        // Null loginfo is what a screen finds when it is rebuilt in a new process; each one checks
        // it in onCreate.
        MainActivity.loginfo = null;
        Intent page = new Intent().putExtra("url", "http://localhost/index.html");
        assertTrue(Robolectric.buildActivity(WebViewActivity.class, page).setup().get().isFinishing());
        assertTrue(Robolectric.setupActivity(InformationActivity.class).isFinishing());
        assertTrue(Robolectric.setupActivity(ChangePwdActivity.class).isFinishing());
    }

    @Test
    public void unreachableServerToastsAndStays() throws Exception {
        // Stopped before launch, so the init request fails: a toast, no configuration, nothing
        // started and the screen stays.
        server.stop(0);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("加载配置失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertNull(MainActivity.loginfo);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }
}
