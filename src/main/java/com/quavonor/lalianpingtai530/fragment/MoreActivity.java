/*
 * Shows the "more" screen: a grid of the modules beyond the tab bar plus a fixed change-password
 * entry. Grid rows come from MorePopAdapter, which begins at module 4, so a tap adds 4 to the
 * position before open routes it. A "message" type opens InformationActivity. An href starting
 * with http opens WebViewActivity with url and index extras, and any other href becomes an
 * ACTION_VIEW intent. The screen reads MainActivity.loginfo directly and does not call
 * Util.finishWithoutConfig.
 */
package com.quavonor.lalianpingtai530.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.quavonor.lalianpingtai530.MainActivity;
import com.quavonor.lalianpingtai530.R;
import com.quavonor.lalianpingtai530.adapter.MorePopAdapter;
import com.quavonor.lalianpingtai530.bean.ModulesInfo;
import com.quavonor.lalianpingtai530.utils.Util;
import com.quavonor.lalianpingtai530.view.ChangePwdActivity;
import com.quavonor.lalianpingtai530.view.InformationActivity;
import com.quavonor.lalianpingtai530.web.WebViewActivity;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 更多：第五个以后的模块，以及修改密码入口。
 */
public class MoreActivity extends Activity {
	private Context context = this;
	/**
	 * The full module list, not only the grid's share, so open can take the absolute module index.
	 */
	private List<ModulesInfo> moduinfo;

	/** Opens module index as AllMainActivity's popup does: by its type, then by its href. */
	private void open(int index) {
		ModulesInfo module = moduinfo.get(index);
		Intent intent;
		// The type is tested before the href, so a message module opens the list whatever its href
		// holds.
		if (module.getType().equals("message")) {
			intent = new Intent(context, InformationActivity.class);
		} else if (module.getHref().startsWith("http")) {
			intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("url", module.getHref());
			// The index goes along so HomeActivity titles the page with this module's text; in the
			// tests row 2 is module 6 and carries index 6.
			intent.putExtra("index", index);
		} else {
			// A non-http href such as a tel: link goes to whatever the system offers for that URI.
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(module.getHref()));
		}
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		Util.initTitle(this, "更多", false);

		moduinfo = MainActivity.loginfo.getModulesls();
		GridView more_grid = findViewById(R.id.more_grid);
		more_grid.setAdapter(new MorePopAdapter(context, moduinfo, MainActivity.loginfo.getResinfo()));
		more_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Grid item N is module N + 4, as MorePopAdapter starts at module 4.
				open(position + 4);
			}
		});

		View more_changepwd = findViewById(R.id.more_changepwd);
		// The entry reuses the popup item layout: its image view gets the ic_modify picture and
		// its text view the label.
		FinalBitmap.create(context).display(more_changepwd.findViewById(R.id.pop_item_img),
				MainActivity.loginfo.getResinfo().getIc_modify());
		((TextView) more_changepwd.findViewById(R.id.pop_item_tv)).setText("修改密码");
		more_changepwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, ChangePwdActivity.class));
			}
		});
	}
}
