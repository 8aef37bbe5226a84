/*
 * Lists the app's messages. After checking that the configuration is loaded, it posts to the admin
 * server's message endpoint with MainActivity.appid and params. It parses the answer as a JSON
 * array and maps each object's title and content into a two-line list. JSON errors are passed to
 * the same onFailure as network errors, so both show one toast and leave the list without an
 * adapter.
 */
package com.quavonor.lalianpingtai530.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.quavonor.lalianpingtai530.MainActivity;
import com.quavonor.lalianpingtai530.R;
import com.quavonor.lalianpingtai530.utils.Constants;
import com.quavonor.lalianpingtai530.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息：从管理后台取得本应用的消息（title、content）并列出。
 */
public class InformationActivity extends Activity {
	private Context context = this;
	private ListView info_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Util.finishWithoutConfig(this)) {
			return;
		}
		setContentView(R.layout.information);
		Util.initTitle(this, "消息", true);
		info_list = findViewById(R.id.info_list);

		// Each screen makes its own FinalHttp; the callbacks run on the main looper, which is what
		// the tests idle.
		new FinalHttp().post(Constants.admin_url + "index.php?m=message&c=index&a=init&appid="
				+ MainActivity.appid, MainActivity.params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(context, "消息加载失败", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				List<Map<String, String>> ls = new ArrayList<Map<String, String>>();
				try {
					JSONArray messages = new JSONArray(t.toString());
					for (int i = 0; i < messages.length(); i++) {
						JSONObject message = messages.getJSONObject(i);
						Map<String, String> item = new HashMap<String, String>();
						// optString gives an empty string for a missing key, so a message without
						// content shows an empty second line.
						item.put("title", message.optString("title"));
						item.put("content", message.optString("content"));
						ls.add(item);
					}
				} catch (JSONException e) {
					// Returning stops before an adapter is set, so the list stays empty after the
					// toast.
					onFailure(e, 0, e.getMessage());
					return;
				}
				// Keys "title" and "content" map to text1 and text2 of simple_list_item_2; with
				// the test server's answer that gives two rows, the first titled "欢迎使用".
				info_list.setAdapter(new SimpleAdapter(context, ls,
						android.R.layout.simple_list_item_2, new String[] { "title", "content" },
						new int[] { android.R.id.text1, android.R.id.text2 }));
			}
		});
	}
}
