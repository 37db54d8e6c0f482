/*
 * Offers thirteen date-format choices. Tapping one stores its number, 1 through 13, under the
 * shared-preference key "date_format", shows a confirmation toast and calls loadAds. A fourteenth
 * view instead checks connectivity and, after a Yes/No dialog, opens HelpTODevelopersActivity. One
 * banner is loaded in onCreate, and loadAds shows a ready interstitial and starts the next load;
 * back press and restart also call it. Only the number is stored, so each view's position fixes
 * what each value means.
 */
package led.digital.clock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import led.digital.clock.adnetwork.HelpTODevelopersActivity;
import led.digital.clock.adnetwork.networkstatus;

public class Date_Format extends Activity {
	/**
	 * Created in onCreate but first loaded by the first loadAds call, so no interstitial can show
	 * before a second call.
	 */
	InterstitialAd interstitialAds;
	SharedPreferences stakerspace_sp;
	/**
	 * tv1 to tv13 are the format options and tv14 is the link to the help screen; all are bound in
	 * onCreate before any listener is set.
	 */
	TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12,
			tv13, tv14;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which is why it runs right after the superclass call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.display_date_format);

		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(Global.interid);

		AdView mAdView = new AdView(getApplicationContext());
		mAdView.setAdUnitId(Global.bannerid1);
		mAdView.setAdSize(AdSize.BANNER);

		// This screen has a single banner, added in code into mainLayout1 at full width.
		RelativeLayout layout = findViewById(R.id.mainLayout1);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(mAdView, param);
		mAdView.loadAd(new AdRequest.Builder().build());

		// The same default preference file is used for font size elsewhere, so "date_format" lives
		// beside "font_size".
		stakerspace_sp = PreferenceManager.getDefaultSharedPreferences(this);

		tv1 = findViewById(R.id.textview1);
		tv2 = findViewById(R.id.textview2);
		tv3 = findViewById(R.id.textview3);
		tv4 = findViewById(R.id.textview4);
		tv5 = findViewById(R.id.textview5);
		tv6 = findViewById(R.id.textview6);
		tv7 = findViewById(R.id.textview7);
		tv8 = findViewById(R.id.textview8);
		tv9 = findViewById(R.id.textview9);
		tv10 = findViewById(R.id.textview10);
		tv11 = findViewById(R.id.textview11);
		tv12 = findViewById(R.id.textview12);
		tv13 = findViewById(R.id.textview13);
		tv14 = findViewById(R.id.textview14);
		// Only the thirteen option views are recoloured; tv14 keeps the colour set in the layout.
		tv1.setTextColor(0xFF36FF79);
		tv2.setTextColor(0xFF36FF79);
		tv3.setTextColor(0xFF36FF79);
		tv4.setTextColor(0xFF36FF79);
		tv5.setTextColor(0xFF36FF79);
		tv6.setTextColor(0xFF36FF79);
		tv7.setTextColor(0xFF36FF79);
		tv8.setTextColor(0xFF36FF79);
		tv9.setTextColor(0xFF36FF79);
		tv10.setTextColor(0xFF36FF79);
		tv11.setTextColor(0xFF36FF79);
		tv12.setTextColor(0xFF36FF79);
		tv13.setTextColor(0xFF36FF79);

		// Each option listener writes its own fixed number, equal to its view index, so tapping
		// tv7 stores 7; the write replaces any earlier choice.
		tv1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				SharedPreferences.Editor editordate = stakerspace_sp.edit();
				editordate.putInt("date_format", 1);
				// commit writes synchronously, so the new value is stored before the toast appears
				// and before any interstitial covers the screen.
				editordate.commit();
				Toast.makeText(getApplicationContext(),
						"Date_Format Change Successfully", Toast.LENGTH_LONG)
						.show();
				// An interstitial may appear right after the toast, on every choice, once one has
				// loaded.
				loadAds();
			}
		});

		// Identical to tv1's handler except for the stored value, 2; a new option needs its own
		// view, id and number in the same pattern.
		tv2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SharedPreferences.Editor editordate = stakerspace_sp.edit();
				editordate.putInt("date_format", 2);
				editordate.commit();
				Toast.makeText(getApplicationContext(),
						"Date_Format Change Successfully", Toast.LENGTH_LONG)
						.show();
				loadAds();
			}
		});

		tv3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SharedPreferences.Editor editordate = stakerspace_sp.edit();
				editordate.putInt("date_format", 3);
				editordate.commit();
				Toast.makeText(getApplicationContext(),
						"Date_Format Change Successfully", Toast.LENGTH_LONG)
						.show();
				loadAds();
			}
		});

		tv4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SharedPreferences.Editor editordate = stakerspace_sp.edit();
				editordate.putInt("date_format", 4);
				editordate.commit();
				Toast.makeText(getApplicationContext(),
						"Date_Format Change Successfully", Toast.LENGTH_LONG)
						.show();
				loadAds();
			}
		});

		tv5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SharedPreferences.Editor editordate = stakerspace_sp.edit();
				editordate.putInt("date_format", 5);
				editordate.commit();
				Toast.makeText(getApplicationContext(),
						"Date_Format Change Successfully", Toast.LENGTH_LONG)
						.show();
				loadAds();
			}
		});

		// Stores 6; numbers are never reused, so each option keeps a distinct value.
		tv6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SharedPreferences.Editor editordate = stakerspace_sp.edit();
				editordate.putInt("date_format", 6);
				editordate.commit();
				Toast.makeText(getApplicationContext(),
						"Date_Format Change Successfully", Toast.LENGTH_LONG)
						.show();
				loadAds();
			}
		});

		tv7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SharedPreferences.Editor editordate = stakerspace_sp.edit();
				editordate.putInt("date_format", 7);
				editordate.commit();
				Toast.makeText(getApplicationContext(),
						"Date_Format Change Successfully", Toast.LENGTH_LONG)
						.show();
				loadAds();
			}
		});

		tv8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SharedPreferences.Editor editordate = stakerspace_sp.edit();
				editordate.putInt("date_format", 8);
				editordate.commit();
				Toast.makeText(getApplicationContext(),
						"Date_Format Change Successfully", Toast.LENGTH_LONG)
						.show();
				loadAds();
			}
		});

		tv9.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SharedPreferences.Editor editordate = stakerspace_sp.edit();
				editordate.putInt("date_format", 9);
				editordate.commit();
				Toast.makeText(getApplicationContext(),
						"Date_Format Change Successfully", Toast.LENGTH_LONG)
						.show();
				loadAds();
			}
		});

		tv10.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SharedPreferences.Editor editordate = stakerspace_sp.edit();
				editordate.putInt("date_format", 10);
				editordate.commit();
				Toast.makeText(getApplicationContext(),
						"Date_Format Change Successfully", Toast.LENGTH_LONG)
						.show();
				loadAds();
			}
		});

		// Stores 11; like the others, it gives no check or feedback if the commit fails.
		tv11.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SharedPreferences.Editor editordate = stakerspace_sp.edit();
				editordate.putInt("date_format", 11);
				editordate.commit();
				Toast.makeText(getApplicationContext(),
						"Date_Format Change Successfully", Toast.LENGTH_LONG)
						.show();
				loadAds();
			}
		});

		tv12.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SharedPreferences.Editor editordate = stakerspace_sp.edit();
				editordate.putInt("date_format", 12);
				editordate.commit();
				Toast.makeText(getApplicationContext(),
						"Date_Format Change Successfully", Toast.LENGTH_LONG)
						.show();
				loadAds();
			}
		});

		tv13.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// tv13 stores the highest value, so this screen only ever writes numbers from 1 to
				// 13.
				SharedPreferences.Editor editordate = stakerspace_sp.edit();
				editordate.putInt("date_format", 13);
				editordate.commit();
				Toast.makeText(getApplicationContext(),
						"Date_Format Change Successfully", Toast.LENGTH_LONG)
						.show();
				loadAds();

			}
		});
		tv14.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Any exception from the connectivity check or the dialog is caught below and
				// ignored, so the tap then has no effect.
				try {
					// When offline, only a toast is shown and no dialog is built.
					if (networkstatus.getInstance(Date_Format.this).isOnline(Date_Format.this)) {

						final AlertDialog alertDialog = new AlertDialog.Builder(
								Date_Format.this).create();
						alertDialog.setTitle(getResources().getString(
								R.string.app_name));
						alertDialog.setMessage("Are you sure you want to go ?? ");
						// setButton fills the dialog's positive button and setButton2 its negative
						// one.
						alertDialog.setButton("Yes",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Yes dismisses the dialog and opens the help screen
										// without an interstitial; only No calls loadAds.
										alertDialog.dismiss();
										Intent i = new Intent(Date_Format.this, HelpTODevelopersActivity.class);
										startActivity(i);

									}
								});
						alertDialog.setButton2("No",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										alertDialog.dismiss();
										loadAds();

									}
								});
						alertDialog.show();
					}

					else {

						Toast.makeText(
								getApplicationContext(),
								"Please cheack your internet connection",
								Toast.LENGTH_LONG).show();
					}

				} catch (Exception e) {
				}
			}
		});

	}

	/**
	 * A fresh AdRequest is built on each call. A ready ad is shown first, then the next load
	 * starts, so a call made while nothing is loaded only prepares a later showing.
	 */
	public void loadAds() {
		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
		}
		AdRequest adRequest1 = new AdRequest.Builder().build();
		interstitialAds.loadAd(adRequest1);

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Runs when the user returns here, for example from the help screen, so coming back can
		// show an interstitial.
		loadAds();
	}

	@Override
	public void onBackPressed() {
		// The activity is finished first, so a ready interstitial appears over the screen being
		// returned to.
		super.onBackPressed();
		loadAds();
	}

}
