package led.digital.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A grid of colour swatches: the hues across, from white at the top through the pure hue to black
 * at the bottom, and a last column of greys. A touch picks the swatch under it.
 */
public class ColorPicker extends View {
	static final int COLUMNS = 13;
	static final int ROWS = 9;

	private final Paint paint = new Paint();
	private int pickedColumn;
	private int pickedRow;

	public ColorPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getColor() {
		return colorAt(pickedColumn, pickedRow);
	}

	private static int colorAt(int column, int row) {
		float lightness = 1f - (float) row / (ROWS - 1);
		if (column == COLUMNS - 1) {
			return Color.HSVToColor(new float[] { 0f, 0f, lightness });
		}
		float hue = 360f * column / (COLUMNS - 1);
		// The upper half fades white into the hue, the lower half the hue into black.
		return Color.HSVToColor(new float[] { hue,
				Math.min(1f, 2f * (1f - lightness)), Math.min(1f, 2f * lightness) });
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cellWidth = (float) getWidth() / COLUMNS;
		float cellHeight = (float) getHeight() / ROWS;
		paint.setStyle(Style.FILL);
		for (int column = 0; column < COLUMNS; column++) {
			for (int row = 0; row < ROWS; row++) {
				paint.setColor(colorAt(column, row));
				canvas.drawRect(column * cellWidth, row * cellHeight,
						(column + 1) * cellWidth, (row + 1) * cellHeight, paint);
			}
		}
		// A grey frame shows the picked swatch on white and on black alike.
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(4);
		paint.setColor(Color.GRAY);
		canvas.drawRect(pickedColumn * cellWidth, pickedRow * cellHeight,
				(pickedColumn + 1) * cellWidth, (pickedRow + 1) * cellHeight, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		pickedColumn = Math.max(0, Math.min(COLUMNS - 1, (int) (event.getX() * COLUMNS / getWidth())));
		pickedRow = Math.max(0, Math.min(ROWS - 1, (int) (event.getY() * ROWS / getHeight())));
		invalidate();
		return true;
	}
}
