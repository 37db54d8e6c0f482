package led.digital.clock;

import android.preference.PreferenceScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android does, with Robolectric as the host: the wallpaper picker binds the
 * wallpaper and shows a frame, then its settings button opens SettingsActivity. Run it with
 * {@code mvn -q test -Dtest=LiveWallpaperStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperStart {

	@Test
	public void start() {
		System.out.println("Wallpaper frame, " + WallpaperHost.WIDTH + "x" + WallpaperHost.HEIGHT
				+ ", drew: " + new WallpaperHost().frame(0));
		PreferenceScreen screen = Robolectric.buildActivity(SettingsActivity.class).setup().get()
				.getPreferenceScreen();
		System.out.print("Settings:");
		for (int i = 0; i < screen.getPreferenceCount(); i++) {
			System.out.print(" [" + screen.getPreference(i).getTitle() + "]");
		}
		System.out.println();
	}
}
