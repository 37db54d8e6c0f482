/*
 * Checks the two colour screens, each with a ColorPicker and an OK button: OK stores the picked
 * colour under the wallpaper's key, and back asks before leaving only while nothing has been
 * saved. The stored colours are then read back from a wallpaper frame.
 */
package led.digital.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ColorScreensTest {

	/** Touches the picker at the middle of the swatch in that column and row, then presses OK. */
	private static void pickAndSave(Activity activity, int column, int row) {
		View picker = activity.findViewById(R.id.colorPicker123);
		// Aiming at the swatch's middle keeps the picker's truncation off a boundary: on a 1300 px
		// wide picker, column 8 gives x = 850, and 850 * 13 / 1300 = 8.5 truncates to 8.
		float x = (column + 0.5f) * picker.getWidth() / ColorPicker.COLUMNS;
		float y = (row + 0.5f) * picker.getHeight() / ColorPicker.ROWS;
		// The picker picks on any touch event, so a single down event is enough.
		picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.findViewById(R.id.buttonok).performClick();
	}

	private static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Idling lets the back handling, a dialog or a finish, take effect before the test checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void okStoresThePickedBackgroundColorAndTheWallpaperPaintsIt() {
		Background_Color activity = Robolectric.buildActivity(Background_Color.class).setup().get();
		// Column 0 is red; row 4 of 9 is the pure hue.
		pickAndSave(activity, 0, 4);
		// Row 4 gives lightness 1 - 4/8 = 0.5, so saturation and value are both min(1, 2 * 0.5) =
		// 1, and hue 0 at full strength is exactly red.
		assertEquals(Color.RED, PreferenceManager.getDefaultSharedPreferences(activity).getInt("backgroundcolor", 0));
		assertEquals("Background Color change successfully", ShadowToast.getTextOfLatestToast());
		WallpaperHost host = new WallpaperHost();
		host.frame(0);
		// The frame paints the background first, so the canvas description starts with that
		// colour.
		assertTrue(host.canvas().getDescription().startsWith("draw color " + Color.RED));
	}

	@Test
	public void okStoresThePickedClockColorAndTheWallpaperDrawsInIt() {
		Clocks_Colors activity = Robolectric.buildActivity(Clocks_Colors.class).setup().get();
		// Column 8 of the 12 hues is blue; the last column is grey, white at the top.
		pickAndSave(activity, 8, 4);
		// Hue 360 * 8 / 12 = 240, at full saturation and value, is exactly blue.
		assertEquals(Color.BLUE, PreferenceManager.getDefaultSharedPreferences(activity).getInt("clockcolor", 0));
		assertEquals("Color change successfully", ShadowToast.getTextOfLatestToast());
		pickAndSave(activity, ColorPicker.COLUMNS - 1, 0);
		// The grey column at row 0 has lightness 1 and no saturation, which is white.
		assertEquals(Color.WHITE, PreferenceManager.getDefaultSharedPreferences(activity).getInt("clockcolor", 0));
		WallpaperHost host = new WallpaperHost();
		host.frame(0);
		assertEquals(Color.WHITE, host.canvas().getDrawnTextEvent(4).paint.getColor());
	}

	@Test
	public void backBeforeSavingAsksAndNoKeepsTheScreen() {
		for (Class<? extends Activity> screen : new Class[] { Background_Color.class, Clocks_Colors.class }) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			pressBack(activity);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Do you want to back without change color ?", shadowOf(dialog).getMessage());
			// Back only raises the question; the screen stays until it is answered.
			assertFalse(activity.isFinishing());
			answer(DialogInterface.BUTTON_NEGATIVE);
			assertFalse(dialog.isShowing());
			assertFalse(activity.isFinishing());
			pressBack(activity);
			answer(DialogInterface.BUTTON_POSITIVE);
			assertTrue(activity.isFinishing());

			activity = Robolectric.buildActivity(screen).setup().get();
			pickAndSave(activity, 0, 0);
			// Clearing the dialog record lets the null check prove that back after OK asks
			// nothing.
			ShadowAlertDialog.reset();
			pressBack(activity);
			assertTrue(activity.isFinishing());
			assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		}
	}
}
