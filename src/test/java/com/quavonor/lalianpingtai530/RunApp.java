/*
 * Runs the whole app start as one Robolectric test and prints each stage. It prints the server
 * address, the template and guide pictures, the labels of the visible tabs, and the first tab's
 * page class, title and loaded URL. Its own code asserts nothing; failures come only from the
 * helpers' checks.
 */
package com.quavonor.lalianpingtai530;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.quavonor.lalianpingtai530.utils.Constants;
import com.quavonor.lalianpingtai530.view.AllMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, its host: `mvn -q test -Dtest=RunApp`. It runs the stand-in
 * admin server, launches MainActivity, and prints what the screens hold; surefire's default run
 * leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp extends AppTestBase {

    @Test
    public void run() throws Exception {
        System.out.println("admin server: " + Constants.admin_url);
        MainActivity main = startApp();
        ViewPager pager = guide(main);
        System.out.println("template " + Constants.Template + ", guide: " + pager.getAdapter().getCount()
                + " pages " + MainActivity.loginfo.getGuidepic());

        // Built from the intent that tapping the last guide page produced, as at a real start.
        AllMainActivity all = Robolectric.buildActivity(AllMainActivity.class, enter(main)).setup().get();
        StringBuilder tabs = new StringBuilder("tabs:");
        for (int i = 0; i < TABS.length; i++) {
            // Hidden tabs are skipped, so the line lists only the tabs the module count leaves
            // visible.
            if (all.findViewById(TABS[i]).getVisibility() == View.VISIBLE) {
                tabs.append(" [").append(((TextView) all.findViewById(TEXTS[i])).getText()).append(']');
            }
        }
        System.out.println(tabs);

        // The first tab's page is the LocalActivityManager's current activity right after setup.
        Activity page = all.getLocalActivityManager().getCurrentActivity();
        System.out.println("first tab: " + page.getClass().getSimpleName() + " \""
                + ((TextView) page.findViewById(R.id.title_center)).getText() + "\" showing "
                + shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
    }
}
