package com.quavonor.lalianpingtai530.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavonor.lalianpingtai530.MainActivity;
import com.quavonor.lalianpingtai530.R;
import com.quavonor.lalianpingtai530.bean.ModulesInfo;
import com.quavonor.lalianpingtai530.utils.Util;

/**
 * A tab's page: the module at the extra "index", its href in a WebView that keeps the links
 * inside. Started with an extra "url" (WebViewActivity), it loads that and shows a back button.
 */
public class HomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Util.finishWithoutConfig(this)) {
			return;
		}
		setContentView(R.layout.web);

		ModulesInfo module = MainActivity.loginfo.getModulesls().get(
				getIntent().getIntExtra("index", 0));
		String url = getIntent().getStringExtra("url");
		Util.initTitle(this, module.getText(), url != null);

		WebView web = findViewById(R.id.web);
		web.setWebViewClient(new WebViewClient());
		web.loadUrl(url != null ? url : module.getHref());
	}
}
