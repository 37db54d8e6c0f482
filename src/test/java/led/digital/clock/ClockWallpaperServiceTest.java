/*
 * Drives the clock wallpaper through WallpaperHost and checks the texts each frame draws against
 * the time formatted around that frame. Each frame reads the stored settings afresh, so a change
 * to them shows in the next frame without rebuilding the engine.
 */
package led.digital.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Paint;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClockWallpaperServiceTest {

	/** The texts hold the given pattern of the time, read before or after the frame. */
	static void assertDrawn(String pattern, Date before, List<String> texts) {
		// The clock can tick between reading before and drawing, so either the earlier or the
		// later formatting counts as drawn; the failure message shows the earlier one.
		String early = new SimpleDateFormat(pattern).format(before);
		String late = new SimpleDateFormat(pattern).format(new Date());
		assertTrue(texts + " lacks " + early, texts.contains(early) || texts.contains(late));
	}

	/**
	 * Fails if either end of the window formats to a drawn text; with "a" this shows that 24-hour
	 * mode draws no AM/PM marker.
	 */
	static void assertNotDrawn(String pattern, Date before, List<String> texts) {
		assertFalse(texts.contains(new SimpleDateFormat(pattern).format(before)));
		assertFalse(texts.contains(new SimpleDateFormat(pattern).format(new Date())));
	}

	@Test
	public void framesDrawTheClockFromTheSettingsEvery200msWhileVisible() {
		WallpaperHost host = new WallpaperHost();
		Date now = new Date();
		List<String> texts = host.frame(0);
		assertDrawn("HH:mm", now, texts);
		assertDrawn("ss", now, texts);
		assertDrawn("d/MM/yyyy", now, texts);
		assertDrawn("EEEE", now, texts);
		assertNotDrawn("a", now, texts);

		// commit() writes before it returns, so the very next frame already reads the new values.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("24_hour_format", false).putBoolean("second_hands", false)
				.putBoolean("date", false).putBoolean("day_string", false).putBoolean("glowpaint", false)
				.putInt("clockcolor", Color.MAGENTA).putInt("font_size", 10)
				.putInt("backgroundcolor", Color.DKGRAY).commit();
		now = new Date();
		// The last frame ran during frame(0); none is due 199 ms later, and one more millisecond
		// reaches the 200 ms tick.
		assertTrue(host.frame(199).isEmpty());
		texts = host.frame(1);
		assertDrawn("hh:mm", now, texts);
		assertDrawn("a", now, texts);
		// Seconds, date and day are off, which leaves only the time and its marker.
		assertEquals(texts.toString(), 2, texts.size());
		Paint timePaint = host.canvas().getDrawnTextEvent(0).paint;
		assertEquals(Color.MAGENTA, timePaint.getColor());
		// The time's paint is then shrunk to a quarter for AM/PM: (10 + 60) / 4 dp.
		assertEquals(17f, timePaint.getTextSize(), 0f);
		assertTrue(host.canvas().getDescription().endsWith("draw color " + Color.DKGRAY));

		// Once hidden, the engine draws nothing even across five 200 ms intervals.
		host.engine.onVisibilityChanged(false);
		assertTrue(host.frame(1000).isEmpty());
	}
}
