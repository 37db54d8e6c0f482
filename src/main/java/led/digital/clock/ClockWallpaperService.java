/*
 * Live wallpaper that redraws a digital clock about five times a second on the wallpaper surface.
 * The engine keeps itself running by reposting drawRunner on a Handler every 200 ms while visible.
 * Each frame reads the default shared preferences afresh: the background and clock colors written
 * by the color-picker screens, font size, glow, 12- or 24-hour mode, and which extras to show. A
 * frame fills the background and draws the hour and minute text, optionally under a blurred glow.
 * It then places the date from get_date, the weekday name, the seconds and the AM/PM marker around
 * the screen centre, sized through getScaledTextSize.
 */
package led.digital.clock;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.graphics.BlurMaskFilter;
import android.graphics.BlurMaskFilter.Blur;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.text.format.DateFormat;
import android.view.SurfaceHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ClockWallpaperService extends WallpaperService {
	/**
	 * The system calls this for each wallpaper instance, so every preview or home screen gets its
	 * own engine with its own draw loop.
	 */
	public Engine onCreateEngine() {
		return new ClockWallpaperEngine();
	}

	/**
	 * Converts dp to pixels and rounds to the nearest whole pixel: density 1.5 and 25 dp give 37.5
	 * + 0.5 = 38.0, which is cast to 38.
	 */
	private int getScaledTextSize(float dp) {
		float densityMultiplier = getResources().getDisplayMetrics().density;
		return (int) (0.5f + (densityMultiplier * dp));
	}

	 /**
	  * Scratch fields overwritten by each get_date call; being on the service, they are shared by
	  * all of its engines.
	  */
	 String final_String;
	 int dayOfMonth;
	 String day;
	 String monthNumber;
	 String monthNumber2Digit;
	 String shortMonth;
	 String fullMonth;
	 String year;

	/**
	 * Formats the current date in one of 13 layouts; the day is never zero-padded, while the month
	 * number has two digits wherever it appears. For day 5 of month 3, format 6 gives "5/03/" plus
	 * the four-digit year, and format 2 gives the full month name, " 5," and the year with no
	 * space after the comma. Any other number, 0 included, falls back to the same layout as 6.
	 */
	@SuppressLint("SimpleDateFormat")
	public String get_date(int date_format) {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat month_date = new SimpleDateFormat("M");
		SimpleDateFormat month_date_number = new SimpleDateFormat("MM");
		SimpleDateFormat month_name = new SimpleDateFormat("MMM");
		SimpleDateFormat full_month_name = new SimpleDateFormat(
				"MMMM");
		dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
		day = dayOfMonth + "";
		monthNumber = month_date.format(cal.getTime());
		monthNumber2Digit = month_date_number.format(cal.getTime());
		shortMonth = month_name.format(cal.getTime());
		fullMonth = full_month_name.format(cal.getTime());
		year = (String) DateFormat.format("yyyy", new java.util.Date());
		if (date_format == 1) {
			final_String = day + " " + fullMonth + " " + year;
		} else if (date_format == 2) {
			final_String = fullMonth + " " + day + "," + year;
		} else if (date_format == 3) {
			final_String = day + " " + shortMonth + " " + year;
		} else if (date_format == 4) {
			final_String = shortMonth + " " + day + "," + year;
		} else if (date_format == 5) {
			final_String = monthNumber2Digit + "/" + day + "/" + year;
		} else if (date_format == 6) {
			final_String = day + "/" + monthNumber2Digit + "/" + year;
		} else if (date_format == 7) {
			final_String = year + "/" + monthNumber2Digit + "/" + day;
		} else if (date_format == 8) {
			final_String = monthNumber2Digit + "-" + day + "-" + year;
		} else if (date_format == 9) {
			final_String = day + "-" + monthNumber2Digit + "-" + year;
		} else if (date_format == 10) {
			final_String = year + "-" + monthNumber2Digit + "-" + day;
		} else if (date_format == 11) {
			final_String = monthNumber2Digit + "." + day + "." + year;
		} else if (date_format == 12) {
			final_String = day + "." + monthNumber2Digit + "." + year;
		} else if (date_format == 13) {
			final_String = year + "." + monthNumber2Digit + "." + day;
		} else {
			final_String = day + "/" + monthNumber2Digit + "/" + year;
		}
		return final_String;
	}

	/**
	 * Renders the clock and drives its own redraw loop; it registers for preference changes in the
	 * constructor and unregisters when the surface is destroyed.
	 */
	private class ClockWallpaperEngine extends Engine implements
			OnSharedPreferenceChangeListener {

		private final Handler handler = new Handler();

		/**
		 * Posted by the constructor and by onVisibilityChanged; each run draws one frame, and
		 * draw() reposts it while visible.
		 */
		private final Runnable drawRunner = new Runnable() {
			@Override
			public void run() {
				draw();
			}
		};

		/**
		 * Starts true so the constructor's first post keeps rescheduling before any visibility
		 * callback arrives.
		 */
		private boolean visible = true;
		private SharedPreferences stakerspace_sp;
		private int width;
		private int height;
		/**
		 * Overwritten each frame with the font_size preference plus 60.
		 */
		int clocksize = 120;

		String am_pm = null;
		String minute_string = null;
		String hour_string_12 = null;
		String hour_string_24 = null;
		String second_string = null;
		
		
		Paint textPaint;
		Paint glowpaint;
		Rect textBounds;
		int halfTextHeight;
		int halfTextWidth;
		
		float textX;
		float textY;

		// =====================Date String================\\

		String month_number;
		String year;
		int day_int;
		String day_string;
		int hour_24;
		int hour_12;
		int minute;
		int second;
		Paint paint2;

		String hour24Text ;
		String hour12Text ;

		public ClockWallpaperEngine() {
			stakerspace_sp = PreferenceManager
					.getDefaultSharedPreferences(ClockWallpaperService.this);
			stakerspace_sp.registerOnSharedPreferenceChangeListener(this);
			// Starts the loop at once; if no surface exists yet, lockCanvas returns null, so the
			// frame is skipped but still rescheduled.
			handler.post(drawRunner);

		}

		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			// Becoming visible restarts the loop; hiding cancels the pending frame, so nothing is
			// drawn off screen.
			if (visible) {
				handler.post(drawRunner);
			} else {
				handler.removeCallbacks(drawRunner);
			}
		}

		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			this.visible = false;
			handler.removeCallbacks(drawRunner);
			// Clearing visible and removing the callbacks ends the loop, and the listener
			// registered in the constructor is released here.
			stakerspace_sp.unregisterOnSharedPreferenceChangeListener(this);
		}

		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			// Saved for layout: every text on the frame is placed relative to width / 2 and height
			// / 2.
			this.width = width;
			this.height = height;
			super.onSurfaceChanged(holder, format, width, height);
		}

		// WAllpaper Update Draw/////////////////////////////
		private void draw() {
			SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = null;

			try {
				// lockCanvas returns null when the surface is unavailable; unlockCanvasAndPost
				// sits in finally, so the surface is released even if drawing throws.
				canvas = holder.lockCanvas();
				if (canvas != null) {
					draw(canvas);
				}
			} finally {
				if (canvas != null) {
					holder.unlockCanvasAndPost(canvas);
				}
			}
			// Clears any other pending run before posting, so a post from onVisibilityChanged on
			// top of a running loop does not leave two chains redrawing.
			handler.removeCallbacks(drawRunner);
			if (visible) {
				// A 200 ms delay keeps the seconds field within a fifth of a second of the real
				// time.
				handler.postDelayed(drawRunner, 200);
			}
		}

		// ->> Update CLock
		@SuppressLint("SimpleDateFormat")
		private void draw(Canvas canvas) {
			// Defaults to black until the background screen saves a color; filling the whole
			// canvas also wipes the previous frame.
			canvas.drawColor(stakerspace_sp.getInt("backgroundcolor",
					Color.BLACK));

			Calendar cal = Calendar.getInstance();
			SimpleDateFormat month_date = new SimpleDateFormat("MM");
			month_number = month_date.format(cal.getTime());
			year = (String) DateFormat.format("yyyy", new java.util.Date());
			day_string = (String) DateFormat.format("EEEE",
					new java.util.Date());
			day_int = cal.get(Calendar.DAY_OF_MONTH);
			hour_24 = cal.get(Calendar.HOUR_OF_DAY);
			hour_12 = cal.get(Calendar.HOUR);
			minute = cal.get(Calendar.MINUTE);
			second = cal.get(Calendar.SECOND);

			am_pm = null;
			int m = cal.get(Calendar.AM_PM);
			if (m == Calendar.AM)
				am_pm = "AM";
			else if (m == Calendar.PM)
				am_pm = "PM";

			minute_string = null;
			hour_string_12 = null;
			hour_string_24 = null;
			second_string = null;

			if (hour_12 < 10) {
				// Calendar.HOUR runs from 0 to 11, so noon and midnight give 0, which is padded to
				// "00" and then shown as "12"; hour 7 becomes "07".
				hour_string_12 = "0" + cal.get(Calendar.HOUR);
				if (hour_string_12.equalsIgnoreCase("00"))
					hour_string_12 = "12";
			} else
				hour_string_12 = "" + cal.get(Calendar.HOUR);

			if (hour_24 < 10)
				hour_string_24 = "0" + cal.get(Calendar.HOUR_OF_DAY);
			else
				hour_string_24 = "" + cal.get(Calendar.HOUR_OF_DAY);

			if (minute < 10)
				minute_string = "0" + cal.get(Calendar.MINUTE);
			else
				minute_string = "" + cal.get(Calendar.MINUTE);

			if (second < 10)
				second_string = "0" + cal.get(Calendar.SECOND);
			else
				second_string = "" + cal.get(Calendar.SECOND);

			// With the default of 30 the clock text is 90 dp; the other texts are sized from this
			// value.
			clocksize = stakerspace_sp.getInt("font_size", 30);
			clocksize = clocksize + 60;

			textBounds = new Rect();
			
            
			halfTextWidth = Math.abs(textBounds.width()) / 2;
			halfTextHeight = Math.abs(textBounds.height()) / 2;
			
			// The paint is centre-aligned, so textX is the centre of the time string, shifted left
			// of the screen centre by halfTextWidth plus 20 px.
			textX = (width / 2 - halfTextWidth - 20);
			textY = (halfTextHeight + height / 2);
			

			 paint2 = new Paint();

			paint2.setAntiAlias(true);
			paint2.setTextSize(getScaledTextSize(clocksize));
			paint2.setTextAlign(Align.CENTER);
			paint2.setColor(stakerspace_sp.getInt("clockcolor", Color.GREEN));
			//-------------------------------Glow------------------------------
			

			textPaint = paint2;
             
			 glowpaint = new Paint();
			
			// glowpaint copies the text color and size, then draws only a rounded outline blurred
			// by a 6 px normal mask, which forms the halo.
			glowpaint.set(textPaint);
            glowpaint.setTextAlign(Align.CENTER);
            glowpaint.setStyle(Style.STROKE);
            glowpaint.setStrokeJoin(Join.ROUND);
            glowpaint.setStrokeCap(Cap.ROUND);
            glowpaint.setMaskFilter(new BlurMaskFilter(6, Blur.NORMAL));
            
            
             hour24Text = hour_string_24 + ":" + minute_string;
             hour12Text = hour_string_12 + ":" + minute_string;
            
            //----------------------------------Glow-------------        
            if(stakerspace_sp.getBoolean("glowpaint", true)){
            	 // With iterations at 0 the first case runs: four identical blurred strokes stack
            	 // into a brighter halo, then the solid fill is drawn on top at the same point.
            	 int iterations = 0;
    			if (stakerspace_sp.getBoolean("24_hour_format", true)) {

					 switch (iterations){
			          case 0:{
			           canvas.drawText(hour24Text, textX, textY, glowpaint);
			           canvas.drawText(hour24Text, textX, textY, glowpaint);
			           canvas.drawText(hour24Text, textX, textY, glowpaint);
			           canvas.drawText(hour24Text, textX, textY, glowpaint);
			          break;
			          }
			          case 1:
			           break;
			          default:{
			         canvas.drawText(hour24Text, textX, textY, glowpaint);
			         canvas.drawText(hour24Text, textX, textY, glowpaint);
			         canvas.drawText(hour24Text, textX, textY, glowpaint);
			         canvas.drawText(hour24Text, textX, textY, glowpaint);
			          }
			          }
			        canvas.drawText(hour24Text, textX, textY, textPaint);
				} else {


				     switch (iterations){
			          case 0:{
			        	  canvas.drawText(hour12Text, textX, textY, glowpaint);
			           canvas.drawText(hour12Text, textX, textY, glowpaint);
			           canvas.drawText(hour12Text, textX, textY, glowpaint);
			           canvas.drawText(hour12Text, textX, textY, glowpaint);
			          break;
			          }
			          case 1:
			           break;
			          default:{
			        	  canvas.drawText(hour12Text, textX, textY, glowpaint);
			         canvas.drawText(hour12Text, textX, textY, glowpaint);
			         canvas.drawText(hour12Text, textX, textY, glowpaint);
			         canvas.drawText(hour12Text, textX, textY, glowpaint);
			          }
			          }


					   canvas.drawText(hour12Text, textX, textY, textPaint);
				}
    		}else{
    			 // Without glow only the solid fill is drawn, with the same text as hour24Text or
    			 // hour12Text.
    			 if (stakerspace_sp.getBoolean("24_hour_format", true)) {
    	    			canvas.drawText(hour_string_24 + ":" + minute_string,
    	    					textX, textY, textPaint);
    	    		} else {

    	    			canvas.drawText(hour_string_12 + ":" + minute_string,
    	    					textX, textY, textPaint);
    	    		}
    	    		
    		}
           
			// Small texts use a quarter of the clock size: with clocksize 90 that is 22 dp, by
			// integer division.
			paint2.setTextSize(getScaledTextSize(clocksize / 4));
			paint2.setTextAlign(Align.CENTER);

			if (stakerspace_sp.getBoolean("date", true)) {
				// The date sits below the centre: clocksize / 2.2 is about 40.9, cast to 40 dp
				// before scaling. Format 6 is used when none is saved.
				canvas.drawText(get_date(stakerspace_sp.getInt("date_format", 6)),
						width / 2, height / 2 + halfTextHeight
								+ getScaledTextSize((int) (clocksize / 2.2)),
						paint2);
			}
			if (stakerspace_sp.getBoolean("day_string", true)) {
				// The weekday name sits one full clock size (90 dp by default) above the centre.
				canvas.drawText(day_string, width / 2, height / 2
						- halfTextHeight - getScaledTextSize(clocksize / 1),
						paint2);
			}
			if (stakerspace_sp.getBoolean("second_hands", true)) {
				// Seconds go to the right of the time and upward: clocksize / .7 is about 128.6,
				// cast to 128, and plus 5 gives 133 dp; the y offset is half the clock size.
				canvas.drawText(second_string, width / 2 + halfTextWidth - 20
						+ getScaledTextSize((int) (clocksize / .7) + 5),
						(float) (height / 2.0 -  getScaledTextSize((float) (clocksize / 2.0))),
						paint2);
			}
			if (!stakerspace_sp.getBoolean("24_hour_format", true)) {
				// AM/PM shares the seconds' x position but sits at the vertical centre, and is
				// drawn only in 12-hour mode.
				canvas.drawText(am_pm, width / 2 + halfTextWidth - 20
						+ getScaledTextSize((int) (clocksize / .7) + 5),
						height / 2, paint2);
			}

		}

		/**
		 * Nothing is needed here: draw(Canvas) reads every preference on each frame, so a change
		 * shows up within one 200 ms tick.
		 */
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		}

	}
}
