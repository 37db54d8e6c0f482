package led.digital.clock.adnetwork;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows an image fetched over HTTP. It fetches on the calling thread, as the feeds are read, so
 * its callers permit network use there.
 */
public class ImageLoader {

	public ImageLoader(Context context) {
	}

	/** An image that can't be fetched leaves the view empty. */
	public void DisplayImage(String url, ImageView imageView) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				InputStream in = connection.getInputStream();
				imageView.setImageBitmap(BitmapFactory.decodeStream(in));
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
		}
	}
}
