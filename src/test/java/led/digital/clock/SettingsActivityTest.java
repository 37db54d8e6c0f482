/*
 * Checks the settings list by tapping its rows by title: the switches write the keys the wallpaper
 * reads, the link rows start store intents or toast when none can open, and the option rows open
 * their screens.
 */
package led.digital.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.widget.ListAdapter;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	private final SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class)
			.setup().get();

	/** Taps the row with that title, as the list does, and gives the activity it started. */
	private Intent tap(String title) {
		PreferenceScreen screen = activity.getPreferenceScreen();
		ListAdapter rows = screen.getRootAdapter();
		// Adapter positions match getPreference indexes only while the screen's rows are flat,
		// with no category rows between them.
		for (int position = 0; position < rows.getCount(); position++) {
			if (title.equals(screen.getPreference(position).getTitle())) {
				// Calling onItemClick runs the same handler a tap on the list does, so switches
				// toggle and click listeners fire.
				screen.onItemClick(activity.getListView(), null, position, 0);
				return shadowOf(activity).getNextStartedActivity();
			}
		}
		// A missing title fails the test instead of returning null, which would look like a tap
		// that started nothing.
		throw new AssertionError("no row " + title);
	}

	@Test
	public void untickingASwitchStoresTheWallpapersKeyAndTheNextFrameFollows() {
		WallpaperHost host = new WallpaperHost();
		// A frame drawn before the taps sets the 200 ms clock, so frame(200) is the first to see
		// them.
		host.frame(0);
		Date now = new Date();
		tap("24-hour format");
		tap("Show seconds");
		// A single tap turns each switch off.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("24_hour_format", true));
		List<String> texts = host.frame(200);
		ClockWallpaperServiceTest.assertDrawn("hh:mm", now, texts);
		ClockWallpaperServiceTest.assertDrawn("a", now, texts);
		ClockWallpaperServiceTest.assertNotDrawn("ss", now, texts);
	}

	@Test
	public void shareMoreAppsAndRateStartTheirLinksOrToast() {
		Intent chooser = tap("Share app");
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("LED Digital Clock")
				&& text.contains("https://play.google.com/store/apps/details?id=led.digital.clock"));
		assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer",
				tap("More apps").getDataString());
		assertEquals("market://details?id=led.digital.clock", tap("Rate us").getDataString());

		// From here Robolectric refuses intents that no activity resolves, so both links fail and
		// their toasts are checked.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertNull(tap("Rate us"));
		assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
		// The two rows toast different messages for the same failure.
		assertNull(tap("More apps"));
		assertEquals("You don't have Google Play installed OR Internet connection", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theOptionRowsOpenTheirScreens() {
		assertEquals(Background_Color.class.getName(), tap("Background color").getComponent().getClassName());
		assertEquals(Clocks_Colors.class.getName(), tap("Clock color").getComponent().getClassName());
		assertEquals(Clocks_Size.class.getName(), tap("Clock size").getComponent().getClassName());
		assertEquals(Date_Format.class.getName(), tap("Date format").getComponent().getClassName());
	}
}
