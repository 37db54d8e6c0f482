/*
 * Checks the date-format screen: tapping a row stores its format under date_format, which the
 * wallpaper's next frame draws, and the help-the-developer row opens HelpTODevelopersActivity when
 * online. That activity's list is checked against a FeedServer feed, whose held-back answer shows
 * the list fills only after the screen is up.
 */
package led.digital.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Date;

import led.digital.clock.adnetwork.HelpTODevelopersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Date_FormatTest {
	/**
	 * JUnit builds a new instance for each test, so each test gets a fresh screen.
	 */
	private final Date_Format activity = Robolectric.buildActivity(Date_Format.class).setup().get();

	@Test
	public void aRowStoresItsFormatAndTheWallpaperDrawsIt() {
		WallpaperHost host = new WallpaperHost();
		// The first frame runs before the tap, so the frame 200 ms later is the first to read the
		// new format.
		host.frame(0);
		Date now = new Date();
		activity.findViewById(R.id.textview1).performClick();
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("date_format", 0));
		assertEquals("Date_Format Change Successfully", ShadowToast.getTextOfLatestToast());
		ClockWallpaperServiceTest.assertDrawn("d MMMM yyyy", now, host.frame(200));
		activity.findViewById(R.id.textview3).performClick();
		ClockWallpaperServiceTest.assertDrawn("d MMM yyyy", now, host.frame(200));
	}

	@Test
	public void helpTheDeveloperAsksOnlineAndToastsOffline() {
		activity.findViewById(R.id.textview14).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the positive button's start of the activity take effect.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(HelpTODevelopersActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		Clocks_SizeTest.goOffline();
		// Without the reset, the dialog from the online tap would still be the latest one.
		ShadowAlertDialog.reset();
		activity.findViewById(R.id.textview14).performClick();
		assertEquals("Please cheack your internet connection", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// The earlier start was already taken by getNextStartedActivity, so null here means this
		// tap started nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void theDevelopersAppsShowFromTheFeedAndOpenTheirLinks() throws Exception {
		try (FeedServer feed = new FeedServer("market://details?id=one", "https://example.org/two")) {
			Global.HelptodeveloperURL = feed.feedUrl;
			HelpTODevelopersActivity apps = Robolectric.buildActivity(HelpTODevelopersActivity.class).setup().get();
			// The content view's child is the ScrollView, whose only child is the list of icons.
			ViewGroup list = (ViewGroup) ((ViewGroup) apps.findViewById(android.R.id.content)).getChildAt(0);
			list = (ViewGroup) list.getChildAt(0);
			assertEquals(0, list.getChildCount()); // the screen is up while the feed is slow
			feed.answer.countDown();
			assertEquals(2, Clocks_SizeTest.filled(list).getChildCount());
			ImageView icon = (ImageView) list.getChildAt(1);
			assertEquals(2, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
			// Unlike the strip's icons, these open their link without asking first.
			icon.performClick();
			Intent go = shadowOf(apps).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, go.getAction());
			assertEquals("https://example.org/two", go.getDataString());
		}
	}
}
