package led.digital.clock.adnetwork;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows an image fetched over HTTP. It fetches on a thread of its own and sets the image on the
 * main thread, so a slow network can't freeze its caller's screen.
 */
public class ImageLoader {
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	/** An image that can't be fetched leaves the view empty. */
	public void DisplayImage(final String url, final ImageView imageView) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					try {
						final Bitmap bitmap = BitmapFactory.decodeStream(connection.getInputStream());
						handler.post(new Runnable() {
							@Override
							public void run() {
								imageView.setImageBitmap(bitmap);
							}
						});
					} finally {
						connection.disconnect();
					}
				} catch (IOException e) {
				}
			}
		}).start();
	}
}
