/*
 * Gives each Robolectric test a fresh admin server and replays the app's start. Before each test
 * it starts AdminServer on a port the system picks, points Constants.admin_url at it and clears
 * loginfo; after the test it stops the server. startApp launches MainActivity and waits for the
 * configuration, enter taps the last guide page for the AllMainActivity intent, and tabs rewrites
 * the template and module list before building the tabs. The configuration lives in statics, so
 * each test resets them rather than relying on order.
 */
package com.quavonor.lalianpingtai530;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.quavonor.lalianpingtai530.bean.ModulesInfo;
import com.quavonor.lalianpingtai530.utils.Constants;
import com.quavonor.lalianpingtai530.view.AllMainActivity;
import com.sun.net.httpserver.HttpServer;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import server.AdminServer;

/** Runs the stand-in admin server on a free port, and starts the app as its launcher does. */
public abstract class AppTestBase {
    /**
     * Index i in TABS and TEXTS is the same tab: its container and its label.
     */
    protected static final int[] TABS = { R.id.main_ll0, R.id.main_ll1, R.id.main_ll2, R.id.main_ll3, R.id.main_ll4 };
    protected static final int[] TEXTS = { R.id.main_text0, R.id.main_text1, R.id.main_text2, R.id.main_text3, R.id.main_text4 };
    protected HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and the URL is built from the port actually
        // bound.
        server = AdminServer.start(0);
        Constants.admin_url = "http://localhost:" + server.getAddress().getPort() + "/";
        // Cleared so a configuration loaded by an earlier test cannot satisfy this one's checks.
        MainActivity.loginfo = null;
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Runs the main looper, where the requests answer, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of idling plus a 10 ms sleep, about five seconds; the final assert
        // fails the test if the condition still does not hold.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    protected static MainActivity startApp() throws InterruptedException {
        // Cleared again so waitFor waits for this launch's answer rather than seeing an earlier
        // one.
        MainActivity.loginfo = null;
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> MainActivity.loginfo != null);
        return main;
    }

    protected static ViewPager guide(MainActivity main) {
        return (ViewPager) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Taps the last guide page and returns the AllMainActivity that MainActivity starts. */
    protected static Intent enter(MainActivity main) {
        ViewPager pager = guide(main);
        // Moving to the last item makes its page a laid-out child; the last child is taken as that
        // page, which holds the listener.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AllMainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The tabs for the loaded configuration, as the given template with its first modules. */
    protected static AllMainActivity tabs(int template, int modules) throws InterruptedException {
        Intent intent = enter(startApp());
        // Set after the configuration loads, so it overrides the server's template before
        // AllMainActivity reads it.
        Constants.Template = template;
        List<ModulesInfo> ls = MainActivity.loginfo.getModulesls();
        while (ls.size() < modules) {
            // Each added module repeats the one six places back: with six loaded, the seventh
            // copies module 0 and the eighth module 1.
            ls.add(ls.get(ls.size() - 6));
        }
        // The sublist cuts to the count asked for; tabs(1, 2) keeps modules 0 and 1.
        MainActivity.loginfo.setModulesls(ls.subList(0, modules));
        return Robolectric.buildActivity(AllMainActivity.class, intent).setup().get();
    }
}
