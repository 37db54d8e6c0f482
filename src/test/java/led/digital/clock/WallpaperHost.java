package led.digital.clock;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.android.internal.view.BaseSurfaceHolder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.util.ReflectionHelpers;

/**
 * The wallpaper picker's part: binds ClockWallpaperService, takes its engine and gives it a
 * visible 1080x1920 surface. Only the framework's own attach() allows drawing, so that is set by
 * hand.
 */
final class WallpaperHost {
	static final int WIDTH = 1080;
	static final int HEIGHT = 1920;

	final WallpaperService.Engine engine;
	final SurfaceHolder holder;

	WallpaperHost() {
		engine = Robolectric.setupService(ClockWallpaperService.class).onCreateEngine();
		holder = engine.getSurfaceHolder();
		((BaseSurfaceHolder) holder).setSurfaceFrameSize(WIDTH, HEIGHT);
		ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBX_8888, WIDTH, HEIGHT);
		engine.onVisibilityChanged(true);
	}

	/** The surface's canvas: the same one on every lock, with what was drawn on it. */
	ShadowCanvas canvas() {
		Canvas canvas = holder.lockCanvas();
		holder.unlockCanvasAndPost(canvas);
		return shadowOf(canvas);
	}

	/** Forgets what was drawn, runs the frames due within the next millis and gives their texts. */
	List<String> frame(long millis) {
		ShadowCanvas canvas = canvas();
		canvas.resetCanvasHistory();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
			texts.add(canvas.getDrawnTextEvent(i).text);
		}
		return texts;
	}
}
