package com.quavonor.lalianpingtai530.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavonor.lalianpingtai530.MainActivity;
import com.quavonor.lalianpingtai530.R;

import net.tsz.afinal.FinalBitmap;

public class Util {

	/** The system's status bar height in px, 0 where the system names none. */
	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	public static int dip2px(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Finishes a screen restored after its process was killed, when the configuration that
	 * MainActivity loads is gone; true then, and the screen goes no further.
	 */
	public static boolean finishWithoutConfig(Activity activity) {
		if (MainActivity.loginfo != null) {
			return false;
		}
		activity.finish();
		return true;
	}

	/**
	 * Fills the shared title bar (layout title): headbg behind it, the title in its centre and,
	 * with back, title_left showing back_button and finishing the screen.
	 */
	public static void initTitle(final Activity activity, String title, boolean back) {
		FinalBitmap fb = FinalBitmap.create(activity);
		fb.display(activity.findViewById(R.id.title_bg), MainActivity.loginfo.getHeadbg());
		((TextView) activity.findViewById(R.id.title_center)).setText(title);
		if (back) {
			TextView title_left = activity.findViewById(R.id.title_left);
			title_left.setVisibility(View.VISIBLE);
			fb.display(title_left, MainActivity.loginfo.getResinfo().getBack_button());
			title_left.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					activity.finish();
				}
			});
		}
	}
}
