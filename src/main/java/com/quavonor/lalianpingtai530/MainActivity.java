/*
 * Starts the app. It posts to the admin server's init endpoint for appid and parses the JSON
 * answer with Gson into the static loginfo. It then copies the template and menu effect into
 * Constants and builds one guide page per guide picture. Other screens read loginfo, appid and
 * params statically, so they rely on this request having succeeded first. On failure a toast is
 * shown, loginfo stays null and the screen stays on an empty pager.
 */
package com.quavonor.lalianpingtai530;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quavonor.lalianpingtai530.adapter.ViewpagerAdapter;
import com.quavonor.lalianpingtai530.bean.LoginInfo;
import com.quavonor.lalianpingtai530.utils.Constants;
import com.quavonor.lalianpingtai530.view.AllMainActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 启动页：从管理后台加载应用配置，显示引导页，然后进入主界面。
 */
public class MainActivity extends Activity {
	/**
	 * Sent in the query string of this screen's init request and of InformationActivity's message
	 * request.
	 */
	public static String appid = "530";
	/**
	 * Null until onSuccess runs; Util.finishWithoutConfig tests it for null to close screens that
	 * have no configuration.
	 */
	public static LoginInfo loginfo;
	/**
	 * Posted as the body of both requests; nothing is put into it in this screen.
	 */
	public static AjaxParams params = new AjaxParams();

	private FinalHttp fh = new FinalHttp();
	private Context context = this;
	private ViewPager guide_pager;

	/**
	 * One page a guide picture; a tap on the last one enters the tabs. Without pictures the tabs
	 * open at once.
	 */
	private void initGuide() {
		// initGuide is only called from onSuccess, so loginfo is already set here.
		List<String> guidepic = loginfo.getGuidepic();
		if (guidepic == null || guidepic.isEmpty()) {
			enter();
			return;
		}
		FinalBitmap fb = FinalBitmap.create(context);
		List<ImageView> ls = new ArrayList<ImageView>();
		for (String pic : guidepic) {
			ImageView image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			fb.display(image, pic);
			ls.add(image);
		}
		// Only the last page gets a listener, so taps on earlier pages start nothing
		// (MainActivityTest checks page 0).
		ls.get(ls.size() - 1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				enter();
			}
		});
		guide_pager.setAdapter(new ViewpagerAdapter(context, ls));
	}

	private void enter() {
		startActivity(new Intent(context, AllMainActivity.class));
		// Finishing removes the guide from the back stack, so back from the tabs does not return
		// to it.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The pager is the whole content view, with no layout; AppTestBase.guide finds it as the
		// first child of android.R.id.content.
		guide_pager = new ViewPager(context);
		setContentView(guide_pager);

		fh.post(Constants.admin_url + "index.php?m=app&c=index&a=init&appid=" + appid, params,
				new AjaxCallBack<Object>() {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// The answer arrives as an Object and is converted to its string form
						// before parsing.
						loginfo = new Gson().fromJson(t.toString(), LoginInfo.class);
						Constants.Template = loginfo.getTemplate();
						Constants.MenuEffect = loginfo.getMenuEffect();
						// Runs after Constants is set, so the tabs started from the guide see the
						// loaded template and menu effect.
						initGuide();
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// There is no retry; the user stays here with loginfo still null.
						Toast.makeText(context, "加载配置失败，请检查网络", Toast.LENGTH_LONG).show();
					}
				});
	}
}
