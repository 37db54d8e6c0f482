/*
 * Checks the clock-size screen and the strip of app icons it fills from the feed at
 * Global.HoriZontal_URL. FeedServer holds the feed back until a test counts down its latch, which
 * shows the screen is up before the feed arrives. filled then waits for the fetch threads and for
 * the updates they post to the main looper.
 */
package led.digital.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Clocks_SizeTest {

	static void goOffline() {
		// Clearing the active network makes the app's connection check fail; Date_FormatTest uses
		// this too.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void theSeekBarStoresAndShowsTheSizeTheWallpaperDraws() {
		goOffline(); // no feed host here
		Clocks_Size activity = Robolectric.buildActivity(Clocks_Size.class).setup().get();
		((SeekBar) activity.findViewById(R.id.seekBar123456)).setProgress(12);
		// The progress is stored as soon as the bar moves, and the label shows the same number.
		assertEquals(12, PreferenceManager.getDefaultSharedPreferences(activity).getInt("font_size", 0));
		assertEquals("12", ((TextView) activity.findViewById(R.id.textView223)).getText().toString());
		WallpaperHost host = new WallpaperHost();
		host.frame(0);
		// The time's paint ends at a quarter of the clock size: (12 + 60) / 4 dp.
		assertEquals(18f, host.canvas().getDrawnTextEvent(4).paint.getTextSize(), 0f);
	}

	/** Idles the main looper until the strip shows icons and each its image, for 2 s at most. */
	static <T extends ViewGroup> T filled(T strip) throws InterruptedException {
		// Sleeping gives the fetch threads time, and idling then runs what they posted to the main
		// thread; twenty tries of 100 ms bound the wait at about 2 s.
		for (int tries = 0; tries < 20 && !shown(strip); tries++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// It returns even when still unfilled, leaving callers to assert the count.
		return strip;
	}

	private static boolean shown(ViewGroup strip) {
		for (int i = 0; i < strip.getChildCount(); i++) {
			if (((ImageView) strip.getChildAt(i)).getDrawable() == null) {
				return false;
			}
		}
		// An empty strip counts as not shown, so an offline strip is waited on for the full 2 s
		// before its count is checked.
		return strip.getChildCount() > 0;
	}

	/** Taps the strip's icon, answers Yes, and gives the activity that started. */
	static Intent tapAndGo(ImageView icon) {
		icon.performClick();
		// Strip icons ask before leaving the app, unlike the icons of the developer-apps list.
		assertEquals("Are you sure want to go ??", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Null when the tap started nothing.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void onlineTheStripShowsTheFeedsIconsAndOpensTheirLinks() throws Exception {
		// Three links give icons 1, 2 and 3 pixels wide; the last is an ftp link that tapping does
		// not open.
		try (FeedServer feed = new FeedServer("market://details?id=one", "https://example.org/two", "ftp://three")) {
			Global.HoriZontal_URL = feed.feedUrl;
			Clocks_Size activity = Robolectric.buildActivity(Clocks_Size.class).setup().get();
			LinearLayout strip = activity.findViewById(R.id.adView);
			assertEquals(0, strip.getChildCount()); // the screen is up while the feed is slow
			feed.answer.countDown();
			assertEquals(3, filled(strip).getChildCount());
			for (int i = 0; i < 3; i++) {
				ImageView icon = (ImageView) strip.getChildAt(i);
				// The widths follow the feed's order, so each icon is matched to its item.
				assertEquals(i + 1, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
			}
			assertEquals("market://details?id=one", strip.getChildAt(0).getTag());
			Intent go = tapAndGo((ImageView) strip.getChildAt(1));
			assertEquals(Intent.ACTION_VIEW, go.getAction());
			assertEquals("https://example.org/two", go.getDataString());
			// The ftp link starts nothing, and the app toasts instead.
			assertNull(tapAndGo((ImageView) strip.getChildAt(2)));
			assertEquals("Opps.. Something Wrong..!!!", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void offlineTheStripStaysEmpty() throws Exception {
		try (FeedServer feed = new FeedServer("market://details?id=one")) {
			Global.HoriZontal_URL = feed.feedUrl;
			// The feed is released at once, so only the missing network can keep the strip empty.
			feed.answer.countDown();
			goOffline();
			Clocks_Size activity = Robolectric.buildActivity(Clocks_Size.class).setup().get();
			assertEquals(0, filled((LinearLayout) activity.findViewById(R.id.adView)).getChildCount());
		}
	}
}
