/*
 * Stand-in for the afinal library's AjaxParams, which no registry serves: request parameters that
 * FinalHttp posts form-encoded.
 */
package net.tsz.afinal.http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class AjaxParams {
	private final Map<String, String> params = new ConcurrentSkipListMap<String, String>();

	public void put(String key, String value) {
		params.put(key, value);
	}

	/** The params form-encoded, as FinalHttp posts them. */
	@Override
	public String toString() {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8)).append('=')
					.append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
		}
		return form.toString();
	}
}
