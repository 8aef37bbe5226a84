/*
 * Stand-in for the afinal library's FinalBitmap, which no registry serves: only the members that
 * the app calls. It loads an image off the main thread and shows it on the main thread.
 */
package net.tsz.afinal;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinalBitmap {
	private static final ExecutorService loader = Executors.newFixedThreadPool(3);
	private static final Map<String, Bitmap> cache = new ConcurrentHashMap<String, Bitmap>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Resources resources;

	private FinalBitmap(Context context) {
		resources = context.getResources();
	}

	public static FinalBitmap create(Context context) {
		return new FinalBitmap(context);
	}

	/**
	 * Shows the image at url as the image of an ImageView, as the background of any other view;
	 * nothing for a null or empty url. An image loaded before is shown at once; one still loading
	 * is dropped if the view's image or background has been changed meanwhile.
	 */
	public void display(final View view, final String url) {
		if (url == null || url.length() == 0) {
			return;
		}
		Bitmap cached = cache.get(url);
		if (cached != null) {
			show(view, cached);
			return;
		}
		final Drawable before = shown(view);
		loader.execute(new Runnable() {

			@Override
			public void run() {
				try (InputStream in = new URL(url).openStream()) {
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					if (bitmap == null) {
						return;
					}
					cache.put(url, bitmap);
					handler.post(new Runnable() {

						@Override
						public void run() {
							if (shown(view) == before) {
								show(view, bitmap);
							}
						}
					});
				} catch (Exception e) {
					Log.w("FinalBitmap", url, e);
				}
			}
		});
	}

	private static Drawable shown(View view) {
		return view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground();
	}

	private void show(View view, Bitmap bitmap) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageBitmap(bitmap);
		} else {
			view.setBackground(new BitmapDrawable(resources, bitmap));
		}
	}
}
