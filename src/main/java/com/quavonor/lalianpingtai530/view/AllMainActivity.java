/*
 * Hosts a bottom tab bar of up to five slots built from the module list in MainActivity.loginfo,
 * and embeds the chosen module's activity in the content frame through the ActivityGroup's
 * LocalActivityManager. onCreate runs initData, initView, init and initpop in that order. Every
 * tab press goes through onClick to selectTab, which calls clear to reset all tabs, highlights the
 * chosen one according to Constants.Template, and swaps in the module's decor view. When there are
 * more than five modules, the fifth slot leads to the rest: a popup grid or list for templates 2
 * and 3, or a separate activity for the other templates.
 */
package com.quavonor.lalianpingtai530.view;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.quavonor.lalianpingtai530.MainActivity;
import com.quavonor.lalianpingtai530.R;
import com.quavonor.lalianpingtai530.adapter.MorePopAdapter;
import com.quavonor.lalianpingtai530.bean.LoginInfo;
import com.quavonor.lalianpingtai530.bean.ModulesInfo;
import com.quavonor.lalianpingtai530.bean.ResInfo;
import com.quavonor.lalianpingtai530.fragment.HomeActivity;
import com.quavonor.lalianpingtai530.fragment.MoreActivity;
import com.quavonor.lalianpingtai530.utils.Constants;
import com.quavonor.lalianpingtai530.utils.Util;
import com.quavonor.lalianpingtai530.view4.MoreActivity4;
import com.quavonor.lalianpingtai530.web.WebViewActivity;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class AllMainActivity extends ActivityGroup implements View.OnClickListener {
    private GridView pop_grid;

    private ImageView image0, image1, image2, image3, image4;

    private LinearLayout all_menu, main_ll0, main_ll1, main_ll2, main_ll3,
            main_ll4;

    private FrameLayout content;

    private PopupWindow pop;

    private HomeActivity home0;

    /**
     * Holds this activity, so the toasts, adapters, inflaters and FinalBitmap get the activity as
     * their context.
     */
    private Context context = this;

    /**
     * Time in milliseconds of the last back press that showed the exit toast. It is used only by
     * dispatchKeyEvent.
     */
    private long lastBackTime = 0;

    private FinalBitmap fb;

    private ListView template3_pop_list;

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private ResInfo resinfo;
    private LoginInfo loginfo;
    private List<ModulesInfo> moduinfo;
    private TextView tv0, tv1, tv2, tv3, tv4;

    /**
     * Sets all five tabs to the unselected look: a white tint and white text for template 4, gray
     * for every other template. It then reloads the menu background image into each tab layout,
     * which replaces any pressed-state drawable an earlier selectTab call set on main_ll0 to
     * main_ll4. Each selectTab branch calls this before it highlights a tab.
     */
    private void clear() {

        // 再次设置颜色
        if (Constants.Template == 4) {
            image0.setColorFilter(Color.WHITE);
            image1.setColorFilter(Color.WHITE);
            image2.setColorFilter(Color.WHITE);
            image3.setColorFilter(Color.WHITE);
            image4.setColorFilter(Color.WHITE);
            tv0.setTextColor(Color.WHITE);
            tv1.setTextColor(Color.WHITE);
            tv2.setTextColor(Color.WHITE);
            tv3.setTextColor(Color.WHITE);
            tv4.setTextColor(Color.WHITE);
        } else {
            image0.setColorFilter(Color.GRAY);
            image1.setColorFilter(Color.GRAY);
            image2.setColorFilter(Color.GRAY);
            image3.setColorFilter(Color.GRAY);
            image4.setColorFilter(Color.GRAY);
            tv0.setTextColor(Color.GRAY);
            tv1.setTextColor(Color.GRAY);
            tv2.setTextColor(Color.GRAY);
            tv3.setTextColor(Color.GRAY);
            tv4.setTextColor(Color.GRAY);
        }

        // The same menu background URL is loaded into each tab, so after a reset no tab keeps the
        // pressed drawable from templates 3, 4 or 5.
        fb.display(main_ll0, loginfo.getMenubg());
        fb.display(main_ll1, loginfo.getMenubg());
        fb.display(main_ll2, loginfo.getMenubg());
        fb.display(main_ll3, loginfo.getMenubg());
        fb.display(main_ll4, loginfo.getMenubg());

    }

    /**
     * Registers this activity as the click listener of all five tab layouts, then opens tab 0, so
     * the first module is on screen as soon as setup ends.
     */
    private void init() {

        findViewById(R.id.main_ll0).setOnClickListener(this);
        findViewById(R.id.main_ll1).setOnClickListener(this);
        findViewById(R.id.main_ll2).setOnClickListener(this);
        findViewById(R.id.main_ll3).setOnClickListener(this);
        findViewById(R.id.main_ll4).setOnClickListener(this);

        selectTab(0);
    }

    /**
     * Copies the login data that MainActivity holds statically and creates the bitmap loader that
     * the other init methods use. onCreate calls it before its try block, so an exception thrown
     * here does not reach the relaunch handler.
     */
    private void initData() {
        loginfo = MainActivity.loginfo;
        moduinfo = loginfo.getModulesls();
        resinfo = loginfo.getResinfo();
        fb = FinalBitmap.create(context);
    }

    /**
     * Looks up the tab views and fills each slot from the module list by its size. Slots 0 and 1
     * get text and icon when those modules exist. Slots 2 and 3 are also made visible only when
     * their module exists. Slot 4 shows the fifth module when the size is exactly 5, and shows the
     * "更多" label with the more drawable when the size is greater than 5. For example, with 7
     * modules, slots 0 to 3 show modules 0 to 3, and modules 4 to 6 are reached through slot 4.
     */
    private void initView() {
        all_menu = findViewById(R.id.all_menu);
        content = findViewById(R.id.main_content);

        main_ll0 = findViewById(R.id.main_ll0);
        main_ll1 = findViewById(R.id.main_ll1);
        main_ll2 = findViewById(R.id.main_ll2);
        main_ll3 = findViewById(R.id.main_ll3);
        main_ll4 = findViewById(R.id.main_ll4);

        image0 = findViewById(R.id.main_image0);
        image1 = findViewById(R.id.main_image1);
        image2 = findViewById(R.id.main_image2);
        image3 = findViewById(R.id.main_image3);
        image4 = findViewById(R.id.main_image4);

        tv0 = findViewById(R.id.main_text0);
        tv1 = findViewById(R.id.main_text1);
        tv2 = findViewById(R.id.main_text2);
        tv3 = findViewById(R.id.main_text3);
        tv4 = findViewById(R.id.main_text4);

        // 设置底部导航
        System.out.println("----" + loginfo.getMenubg());
        fb.display(all_menu, loginfo.getMenubg());
        if (moduinfo.size() > 0) {
            tv0.setText(moduinfo.get(0).getText());
            fb.display(image0, moduinfo.get(0).getIcon());
        }
        if (moduinfo.size() > 1) {
            tv1.setText(moduinfo.get(1).getText());
            fb.display(image1, moduinfo.get(1).getIcon());
        }
        if (moduinfo.size() > 2) {
            tv2.setText(moduinfo.get(2).getText());
            fb.display(image2, moduinfo.get(2).getIcon());
            findViewById(R.id.main_ll2).setVisibility(View.VISIBLE);
        }
        if (moduinfo.size() > 3) {
            tv3.setText(moduinfo.get(3).getText());
            fb.display(image3, moduinfo.get(3).getIcon());
            findViewById(R.id.main_ll3).setVisibility(View.VISIBLE);
        }

        if (moduinfo.size() == 5) {
            tv4.setText(moduinfo.get(4).getText());
            fb.display(image4, moduinfo.get(4).getIcon());
            findViewById(R.id.main_ll4).setVisibility(View.VISIBLE);
        }

        // With more than five modules, only the background resource of image4 is set, and no icon
        // URL is loaded into it.
        if (moduinfo.size() > 5) {
            tv4.setText("更多");
            image4.setBackgroundResource(R.drawable.more);
            findViewById(R.id.main_ll4).setVisibility(View.VISIBLE);
        }

    }

    // 更多按钮的弹出层
    private void initpop() {
        // Stays null unless the template is 2 or 3. selectTab shows the popup only for those two
        // templates.
        View view = null;
        // The popup height is the display height minus the status bar height minus
        // Util.dip2px(context, 60f). For example, a 1920 px display with a 72 px status bar, where
        // dip2px returns 180, gives a popup 1668 px tall.
        int hei = getWindowManager().getDefaultDisplay().getHeight();
        if (Constants.Template == 2) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.more_pop, null);
            pop_grid = view.findViewById(R.id.more_pop_grid);
            // Templates 2 and 3 both use MorePopAdapter over the full module list. Only the layout
            // differs: a grid for template 2, a list for template 3. Both share itemClickListener.
            pop_grid.setAdapter(new MorePopAdapter(context, moduinfo, resinfo));
            pop_grid.setOnItemClickListener(itemClickListener);
        } else if (Constants.Template == 3) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.template3_more_pop, null);
            template3_pop_list = view.findViewById(R.id.more3_pop_list);
            template3_pop_list.setAdapter(new MorePopAdapter(context, moduinfo, resinfo));
            template3_pop_list.setOnItemClickListener(itemClickListener);

        }

        pop = new PopupWindow(view, LayoutParams.MATCH_PARENT, hei
                - Util.getStatusBarHeight(context)
                - Util.dip2px(context, 60f));

        // The popup gets a background drawable and is made focusable, so it takes key and touch
        // input while it is shown.
        pop.setBackgroundDrawable(getResources().getDrawable(
                R.color.transparent_sina));
        pop.setFocusable(true);
    }

    /**
     * Switches the visible tab. Cases 0 to 3 share one pattern: call clear, build a HomeActivity
     * intent whose "index" extra is the tab number, highlight that tab's text and icon in the
     * colour for the current template, then replace the content frame's children with the decor
     * view of the embedded activity started under id Module1 to Module4. A template value outside
     * 1 to 6 leaves the tab in the colours clear set. Values of i other than 0 to 4 do nothing.
     */
    private void selectTab(int i) {
        Intent intent = null;

        switch (i) {
            case 0:
                clear();
                intent = new Intent(AllMainActivity.this, HomeActivity.class);
                intent.putExtra("index", 0);

                if (Constants.Template == 2) {
                    tv0.setTextColor(Color.parseColor("#f6860f"));
                    image0.setColorFilter(Color.parseColor("#f6860f"));
                } else if (Constants.Template == 1) {
                    tv0.setTextColor(Color.WHITE);
                    image0.setColorFilter(Color.WHITE);
                } else if (Constants.Template == 3) {
                    tv0.setTextColor(Color.WHITE);
                    image0.setColorFilter(Color.WHITE);
                    // Templates 3, 4 and 5 also set a pressed background on the tab layout.
                    // Template 1 and template 6 change only the colours.
                    main_ll0
                            .setBackgroundResource(R.drawable.template3_tab_bg_pressed);

                } else if (Constants.Template == 4) {
                    tv0.setTextColor(Color.WHITE);
                    image0.setColorFilter(Color.WHITE);
                    main_ll0
                            .setBackgroundResource(R.drawable.template4_tab_bg_pressed);

                } else if (Constants.Template == 5) {
                    tv0.setTextColor(Color.parseColor("#8a2121"));
                    image0.setColorFilter(Color.parseColor("#8a2121"));
                    main_ll0
                            .setBackgroundResource(R.drawable.template5_tab_bg_pressed);
                } else if (Constants.Template == 6) {
                    tv0.setTextColor(Color.parseColor("#ff9a00"));
                    image0.setColorFilter(Color.parseColor("#ff9a00"));

                }

                // The frame is emptied first, so only the newly embedded module's decor view stays
                // in it.
                content.removeAllViews();
                // The id passed to startActivity is the key the LocalActivityManager uses for this
                // embedded activity. Each tab uses its own id, Module1 to Module5.
                content.addView(getLocalActivityManager().startActivity(
                        "Module1", intent).getDecorView());
                break;
            case 1:
                clear();
                intent = new Intent(AllMainActivity.this, HomeActivity.class);
                intent.putExtra("index", 1);

                if (Constants.Template == 2) {
                    tv1.setTextColor(Color.parseColor("#f6860f"));
                    image1.setColorFilter(Color.parseColor("#f6860f"));
                } else if (Constants.Template == 1) {
                    tv1.setTextColor(Color.WHITE);
                    image1.setColorFilter(Color.WHITE);
                } else if (Constants.Template == 3) {
                    tv1.setTextColor(Color.WHITE);
                    image1.setColorFilter(Color.WHITE);
                    main_ll1
                            .setBackgroundResource(R.drawable.template3_tab_bg_pressed);
                } else if (Constants.Template == 4) {
                    tv1.setTextColor(Color.WHITE);
                    image1.setColorFilter(Color.WHITE);
                    main_ll1
                            .setBackgroundResource(R.drawable.template4_tab_bg_pressed);
                } else if (Constants.Template == 5) {
                    tv1.setTextColor(Color.parseColor("#8a2121"));
                    image1.setColorFilter(Color.parseColor("#8a2121"));
                    main_ll1
                            .setBackgroundResource(R.drawable.template5_tab_bg_pressed);
                } else if (Constants.Template == 6) {
                    tv1.setTextColor(Color.parseColor("#ff9a00"));
                    image1.setColorFilter(Color.parseColor("#ff9a00"));

                }
                content.removeAllViews();
                content.addView(getLocalActivityManager().startActivity(
                        "Module2", intent).getDecorView());
                break;
            case 2:
                clear();

                intent = new Intent(AllMainActivity.this, HomeActivity.class);
                intent.putExtra("index", 2);

                if (Constants.Template == 2) {
                    tv2.setTextColor(Color.parseColor("#f6860f"));
                    image2.setColorFilter(Color.parseColor("#f6860f"));
                } else if (Constants.Template == 1) {
                    tv2.setTextColor(Color.WHITE);
                    image2.setColorFilter(Color.WHITE);
                } else if (Constants.Template == 3) {
                    tv2.setTextColor(Color.WHITE);
                    image2.setColorFilter(Color.WHITE);
                    main_ll2
                            .setBackgroundResource(R.drawable.template3_tab_bg_pressed);
                } else if (Constants.Template == 4) {
                    tv2.setTextColor(Color.WHITE);
                    image2.setColorFilter(Color.WHITE);
                    main_ll2
                            .setBackgroundResource(R.drawable.template4_tab_bg_pressed);
                } else if (Constants.Template == 5) {
                    tv2.setTextColor(Color.parseColor("#8a2121"));
                    image2.setColorFilter(Color.parseColor("#8a2121"));
                    main_ll2
                            .setBackgroundResource(R.drawable.template5_tab_bg_pressed);
                } else if (Constants.Template == 6) {
                    tv2.setTextColor(Color.parseColor("#ff9a00"));
                    image2.setColorFilter(Color.parseColor("#ff9a00"));

                }
                content.removeAllViews();
                content.addView(getLocalActivityManager().startActivity(
                        "Module3", intent).getDecorView());
                break;

            case 3:
                clear();
                intent = new Intent(AllMainActivity.this, HomeActivity.class);
                intent.putExtra("index", 3);

                if (Constants.Template == 2) {
                    tv3.setTextColor(Color.parseColor("#f6860f"));
                    image3.setColorFilter(Color.parseColor("#f6860f"));
                } else if (Constants.Template == 1) {
                    tv3.setTextColor(Color.WHITE);
                    image3.setColorFilter(Color.WHITE);
                } else if (Constants.Template == 3) {
                    tv3.setTextColor(Color.WHITE);
                    image3.setColorFilter(Color.WHITE);
                    main_ll3
                            .setBackgroundResource(R.drawable.template3_tab_bg_pressed);
                } else if (Constants.Template == 4) {
                    tv3.setTextColor(Color.WHITE);
                    image3.setColorFilter(Color.WHITE);
                    main_ll3
                            .setBackgroundResource(R.drawable.template4_tab_bg_pressed);
                } else if (Constants.Template == 5) {
                    tv3.setTextColor(Color.parseColor("#8a2121"));
                    image3.setColorFilter(Color.parseColor("#8a2121"));
                    main_ll3
                            .setBackgroundResource(R.drawable.template5_tab_bg_pressed);
                } else if (Constants.Template == 6) {
                    tv3.setTextColor(Color.parseColor("#ff9a00"));
                    image3.setColorFilter(Color.parseColor("#ff9a00"));

                }

                content.removeAllViews();
                content.addView(getLocalActivityManager().startActivity(
                        "Module4", intent).getDecorView());
                break;

            case 4:
                // For templates 2 and 3 the fifth slot opens the popup over the content and does
                // not call clear, so the tab highlighted before stays highlighted.
                if (Constants.Template == 2 || Constants.Template == 3) {
                    pop.showAtLocation(content, Gravity.TOP, 0, 0);
                } else {
                    clear();
                    intent = new Intent(AllMainActivity.this, HomeActivity.class);
                    intent.putExtra("index", 4);

                    if (Constants.Template == 1) {
                        tv4.setTextColor(Color.WHITE);
                        image4.setColorFilter(Color.WHITE);
                    } else if (Constants.Template == 4) {
                        tv4.setTextColor(Color.WHITE);
                        image4.setColorFilter(Color.WHITE);
                        main_ll4
                                .setBackgroundResource(R.drawable.template4_tab_bg_pressed);

                    } else if (Constants.Template == 5) {
                        tv4.setTextColor(Color.parseColor("#8a2121"));
                        image4.setColorFilter(Color.parseColor("#8a2121"));
                        main_ll4
                                .setBackgroundResource(R.drawable.template5_tab_bg_pressed);
                    } else if (Constants.Template == 6) {
                        tv4.setTextColor(Color.parseColor("#ff9a00"));
                        image4.setColorFilter(Color.parseColor("#ff9a00"));

                    }

                    content.removeAllViews();

                    // Exactly five modules embed HomeActivity with index 4. More than five embed
                    // MoreActivity for templates 1, 5 and 6, or MoreActivity4 for template 4,
                    // without the index extra. With fewer than five modules the frame is left
                    // empty after removeAllViews.
                    if (moduinfo.size() == 5) {
                        content.addView(getLocalActivityManager()
                                .startActivity("Module5", intent)
                                .getDecorView());
                    } else if (moduinfo.size() > 5) {
                        if (Constants.Template == 1 || Constants.Template == 5
                                || Constants.Template == 6) {

                            content.addView(getLocalActivityManager()
                                    .startActivity(
                                            "Module5",
                                            new Intent(AllMainActivity.this,
                                                    MoreActivity.class))
                                    .getDecorView());

                        } else if (Constants.Template == 4) {
                            content.addView(getLocalActivityManager()
                                    .startActivity(
                                            "Module5",
                                            new Intent(AllMainActivity.this,
                                                    MoreActivity4.class))
                                    .getDecorView());

                        }
                    }
                }
                break;

        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acts on every back event except ACTION_UP, and returns true so the default back handling
        // never finishes the activity. lastBackTime starts at 0, so the first press always shows
        // the toast. A second press within 2000 ms finishes.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() != KeyEvent.ACTION_UP) {
            if ((System.currentTimeMillis() - lastBackTime) > 2000) {
                lastBackTime = System.currentTimeMillis();
                Toast.makeText(context, "再次点击退出应用", Toast.LENGTH_SHORT)
                        .show();
            } else {

                finish();
            }
            return true;
        }
        // Back ACTION_UP events and all non-back keys reach the normal dispatch.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Sends each tab layout's click to selectTab with the slot number that the layout's id
     * encodes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_ll0:
                selectTab(0);
                break;
            case R.id.main_ll1:
                selectTab(1);
                break;
            case R.id.main_ll2:
                selectTab(2);
                break;
            case R.id.main_ll3:
                selectTab(3);
                break;
            case R.id.main_ll4:
                selectTab(4);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any MenuEffect value other than 1 shows the toast and finishes. The return stops the
        // init calls from running without the all_main layout set.
        if (Constants.MenuEffect == 1) {

            setContentView(R.layout.all_main);

        }else{
            Toast.makeText(context, "菜单样式正在开发ing...", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // initData must run first, because initView and init read loginfo, moduinfo and fb.
        // initView must precede init, since selectTab(0) uses the views it looks up.
        initData();
        try {
            initView();
            init();
            initpop();
        } catch (Exception e) {
            // 初始化失败时重新启动应用
            Intent mStartActivity = getBaseContext()
                    .getPackageManager()
                    .getLaunchIntentForPackage(
                            getBaseContext().getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mStartActivity);

        }
    }

    /**
     * Handles clicks in the more popup for templates 2 and 3. Position 0 maps to module index 4,
     * so with 7 modules positions 0 to 2 open modules 4 to 6. A "message" module opens
     * InformationActivity. An href starting with "http" opens WebViewActivity with the url and the
     * module index. Any other href goes to an ACTION_VIEW intent for the system to resolve.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            if (moduinfo.get(position + 4).getType().equals("message")) {
                Intent intent = new Intent(context, InformationActivity.class);
                startActivity(intent);
            } else {
                if (moduinfo.get(position + 4).getHref().startsWith("http")) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", moduinfo.get(position + 4).getHref());
                    intent.putExtra("index", position + 4);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(moduinfo.get(position + 4)
                            .getHref());
                    intent.setData(content_url);
                    startActivity(intent);
                }
            }
        }
    };
}
