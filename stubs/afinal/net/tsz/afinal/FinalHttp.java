/*
 * Stand-in for the afinal library's FinalHttp, which no registry serves: only post, which sends the
 * params form-encoded off the main thread and answers the callback on the main thread.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class FinalHttp {
	private static final ExecutorService requests = Executors.newCachedThreadPool();
	private final Handler handler = new Handler(Looper.getMainLooper());

	/** onSuccess with the body of a 2xx answer, else onFailure(error, HTTP status or 0, message). */
	public <T> void post(final String url, AjaxParams params, final AjaxCallBack<T> callBack) {
		final byte[] form = (params == null ? "" : params.toString()).getBytes(StandardCharsets.UTF_8);
		requests.execute(new Runnable() {

			@Override
			public void run() {
				int status = 0;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					try (OutputStream out = connection.getOutputStream()) {
						out.write(form);
					}
					status = connection.getResponseCode();
					if (status / 100 != 2) {
						throw new IOException("HTTP " + status + " " + connection.getResponseMessage());
					}
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					try (InputStream in = connection.getInputStream()) {
						in.transferTo(body);
					}
					@SuppressWarnings("unchecked")
					final T result = (T) body.toString(StandardCharsets.UTF_8);
					handler.post(new Runnable() {

						@Override
						public void run() {
							callBack.onSuccess(result);
						}
					});
				} catch (final Exception e) {
					final int errorNo = status;
					handler.post(new Runnable() {

						@Override
						public void run() {
							callBack.onFailure(e, errorNo, e.getMessage());
						}
					});
				}
			}
		});
	}
}
