/*
 * Drives AllMainActivity through the tabs helper, with a chosen template and module count, against
 * the running admin server. It checks the hosted page and tab highlight colours, and which tabs
 * show for a given module count. It checks how the fifth tab becomes "more", either as a screen or
 * as a popup depending on the template, and how rows route by type and href. It also covers the
 * message list, the double-back exit and a menu effect the tabs do not support.
 */
package com.quavonor.lalianpingtai530;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavonor.lalianpingtai530.fragment.HomeActivity;
import com.quavonor.lalianpingtai530.fragment.MoreActivity;
import com.quavonor.lalianpingtai530.utils.Constants;
import com.quavonor.lalianpingtai530.view.AllMainActivity;
import com.quavonor.lalianpingtai530.view.InformationActivity;
import com.quavonor.lalianpingtai530.view4.MoreActivity4;
import com.quavonor.lalianpingtai530.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AllMainActivityTest extends AppTestBase {
    /**
     * The label's current colour is how these tests see which tab is highlighted.
     */
    private static int textColor(Activity all, int tab) {
        return ((TextView) all.findViewById(TEXTS[tab])).getCurrentTextColor();
    }

    /**
     * Tab pages are child activities of the LocalActivityManager; the current one is the page on
     * screen.
     */
    private static Activity page(AllMainActivity all) {
        return all.getLocalActivityManager().getCurrentActivity();
    }

    /**
     * The last URL the page's WebView was asked to load, as recorded by its shadow.
     */
    private static String pageUrl(AllMainActivity all) {
        return shadowOf((WebView) page(all).findViewById(R.id.web)).getLastLoadedUrl();
    }

    @Test
    public void tabsSwitchContentAndHighlight() throws Exception {
        // Template 1 with six modules: the first tab hosts HomeActivity on module 0's href and
        // title, with its label white.
        AllMainActivity all = tabs(1, 6);
        assertTrue(page(all) instanceof HomeActivity);
        assertEquals("http://localhost/index.html", pageUrl(all));
        assertEquals("首页", ((TextView) page(all).findViewById(R.id.title_center)).getText().toString());
        assertEquals(Color.WHITE, textColor(all, 0));

        // Tab 3 loads module 3's href; the highlight moves to tab 3 and tab 0 turns gray.
        all.findViewById(R.id.main_ll3).performClick();
        assertEquals("http://localhost/about.html", pageUrl(all));
        assertEquals(Color.WHITE, textColor(all, 3));
        assertEquals(Color.GRAY, textColor(all, 0));
    }

    @Test
    public void eachTemplateHighlightsInItsColours() throws Exception {
        // Indexed by template minus 1, so template 5 highlights in #8a2121.
        int[] selected = { Color.WHITE, Color.parseColor("#f6860f"), Color.WHITE, Color.WHITE,
                Color.parseColor("#8a2121"), Color.parseColor("#ff9a00") };
        for (int template = 1; template <= 6; template++) {
            AllMainActivity all = tabs(template, 4);
            all.findViewById(R.id.main_ll2).performClick();
            assertEquals("template " + template, selected[template - 1], textColor(all, 2));
            // Template 4 is the only one where an unselected label also stays white.
            assertEquals("template " + template, template == 4 ? Color.WHITE : Color.GRAY, textColor(all, 1));
        }
    }

    @Test
    public void moduleCountDecidesTabsAndMore() throws Exception {
        // With two modules, tabs 2 to 4 are hidden.
        AllMainActivity two = tabs(1, 2);
        for (int tab = 2; tab < 5; tab++) {
            assertEquals(View.GONE, two.findViewById(TABS[tab]).getVisibility());
        }

        AllMainActivity five = tabs(1, 5);
        assertEquals(View.VISIBLE, five.findViewById(R.id.main_ll4).getVisibility());
        // With exactly five modules, the fifth tab is module 4 itself ("消息") and shows a web page.
        assertEquals("消息", ((TextView) five.findViewById(R.id.main_text4)).getText().toString());
        five.findViewById(R.id.main_ll4).performClick();
        assertTrue(page(five) instanceof HomeActivity);

        AllMainActivity six = tabs(1, 6);
        // With six or more, the fifth tab becomes "更多"; its grid holds the modules after the first
        // four, here modules 4 and 5, so 2 rows.
        assertEquals("更多", ((TextView) six.findViewById(R.id.main_text4)).getText().toString());
        six.findViewById(R.id.main_ll4).performClick();
        assertTrue(page(six) instanceof MoreActivity);
        assertEquals(2, ((AdapterView<?>) page(six).findViewById(R.id.more_grid)).getAdapter().getCount());
    }

    /** Rows 0, 1, 2 are modules 4 (message), 5 (tel:) and 6 (http), each opened its own way. */
    private static void assertRoutes(AdapterView<?> list) {
        list.performItemClick(null, 0, 0);
        // getNextStartedActivity removes the intent it returns, so each check sees only the
        // activity its own click started.
        Intent message = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InformationActivity.class.getName(), message.getComponent().getClassName());
        list.performItemClick(null, 1, 1);
        Intent tel = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tel.getAction());
        // Module 5's href is a tel: link, so it goes out as ACTION_VIEW with that URI as data.
        assertEquals("tel:4000000530", tel.getDataString());
        list.performItemClick(null, 2, 2);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // With seven modules, module 6 is the copy of module 0 that tabs adds, hence index.html
        // and index 6.
        assertEquals("http://localhost/index.html", web.getStringExtra("url"));
        assertEquals(6, web.getIntExtra("index", -1));
    }

    @Test
    public void templates2And3OpenThePopupWhoseRowsRouteByTypeAndHref() throws Exception {
        for (int template = 2; template <= 3; template++) {
            // Templates 2 and 3 show a PopupWindow instead of a screen; its content view is the
            // row list itself.
            AllMainActivity all = tabs(template, 7);
            all.findViewById(R.id.main_ll4).performClick();
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(pop.isShowing());
            AdapterView<?> list = (AdapterView<?>) pop.getContentView();
            // Template 3's rows are a ListView, while template 2 uses another AdapterView.
            assertEquals(template == 3, list instanceof ListView);
            assertRoutes(list);
        }
    }

    @Test
    public void moreScreenOfTemplates1And4RoutesLikeThePopup() throws Exception {
        for (int template : new int[] { 1, 4 }) {
            AllMainActivity all = tabs(template, 7);
            all.findViewById(R.id.main_ll4).performClick();
            // The exact class is compared, because MoreActivity4 is also a MoreActivity.
            assertEquals(template == 4 ? MoreActivity4.class : MoreActivity.class, page(all).getClass());
            AdapterView<?> grid = (AdapterView<?>) page(all).findViewById(R.id.more_grid);
            // Position 2 is module 6, the copy of module 0, so its label is "首页".
            View row = grid.getAdapter().getView(2, null, grid);
            assertEquals("首页", ((TextView) row.findViewById(R.id.pop_item_tv)).getText().toString());
            // A scrolled grid hands the row back for another module, which it must then show.
            row = grid.getAdapter().getView(0, row, grid);
            assertEquals("消息", ((TextView) row.findViewById(R.id.pop_item_tv)).getText().toString());
            assertRoutes(grid);
        }
    }

    @Test
    public void messageModuleListsTheServersMessages() throws Exception {
        // startApp loads the configuration first; without it finishWithoutConfig would close the
        // screen.
        startApp();
        Activity info = Robolectric.setupActivity(InformationActivity.class);
        ListView list = info.findViewById(R.id.info_list);
        // The list gets its adapter only when the answer is handled on the main looper, so the
        // test waits for that.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("欢迎使用", ((java.util.Map<?, ?>) list.getAdapter().getItem(0)).get("title"));

        // The second screen's request now fails, so its toast proves the failure path.
        server.stop(0);
        Robolectric.setupActivity(InformationActivity.class);
        waitFor(() -> "消息加载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        AllMainActivity all = tabs(1, 6);
        // The first back only toasts and keeps the activity.
        all.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再次点击退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(all.isFinishing());
        all.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(all.isFinishing());
    }

    @Test
    public void otherMenuEffectToastsAndFinishes() throws Exception {
        Intent intent = enter(startApp());
        // Set after loading, so it replaces the server's value of 1 before AllMainActivity reads
        // it.
        Constants.MenuEffect = 2;
        // Only create() runs; that is enough for the activity to toast, finish and start no page.
        AllMainActivity all = Robolectric.buildActivity(AllMainActivity.class, intent).create().get();
        assertEquals("菜单样式正在开发ing...", ShadowToast.getTextOfLatestToast());
        assertTrue(all.isFinishing());
        assertNull(shadowOf(all).getNextStartedActivity());
    }
}
