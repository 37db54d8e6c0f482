/*
 * Full-screen color picker that stores the color the wallpaper clock paints its text with.
 * onCreate lays out the picker with two banner ads and hooks the OK button. A click saves the
 * picked color under "clockcolor" in the default shared preferences and then runs loadAds.
 * colorSaved ties the button to onKeyDown: before any save, back raises a Yes/No dialog instead of
 * closing. loadAds runs again on restart, after a back press and on the dialog's No, each time
 * showing an interstitial that is ready and requesting another.
 */
package led.digital.clock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Clocks_Colors extends Activity {
	/**
	 * Only ever loaded through loadAds, so the first call finds nothing ready and just starts a
	 * request.
	 */
	InterstitialAd interstitialAds;
    SharedPreferences stakerspace_sp;
    /**
     * Becomes true at the first save and stays true, which turns off the back-key dialog.
     */
    Boolean colorSaved=false;
    
    private ColorPicker colorPicker;
    private Button buttonok;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
    	
        super.onCreate(savedInstanceState);
        // Called before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Uses the same color_dialog layout as the background screen, so both look up the same
        // view ids.
        setContentView(R.layout.color_dialog);
        
//------------------------------------------ADS----------------------------------------------------------------
        
        interstitialAds = new InterstitialAd(Clocks_Colors.this);
		interstitialAds.setAdUnitId(Global.interid);
       
		  final AdView mAdView = new AdView(getApplicationContext());

	        mAdView.setAdUnitId(Global.bannerid1);
	        mAdView.setAdSize(AdSize.BANNER);

	        //Retrieve the layout in your xml where you want to have this banner
	        //and add this view as child of that layout
	        RelativeLayout layout = findViewById(R.id.mainLayout1);
	        RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	        layout.addView(mAdView,adViewParams);
	              
	        AdRequest adRequest = new AdRequest.Builder().build();
	        mAdView.loadAd(adRequest);
	        
	        
	        final AdView adView = new AdView(getApplicationContext());

	        adView.setAdUnitId(Global.bannerid2);
	        adView.setAdSize(AdSize.BANNER);

	        //Retrieve the layout in your xml where you want to have this banner
	        //and add this view as child of that layout
	        RelativeLayout layout2 = findViewById(R.id.mainLayout2);
	        RelativeLayout.LayoutParams adViewParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	        layout2.addView(adView,adViewParams2);
	              
	        AdRequest adRequest2 = new AdRequest.Builder().build();
	        adView.loadAd(adRequest2);
        
        
      //------------------------------------------ADS----------------------------------------------------------------
      
        stakerspace_sp = PreferenceManager.getDefaultSharedPreferences(this);
        
        colorPicker = findViewById(R.id.colorPicker123);
        
        buttonok = findViewById(R.id.buttonok);
        
        
        buttonok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	colorSaved=true;
            	// Color.rgb sets alpha to 255, so a half-transparent pick like 0x8000FF00 is saved
            	// as 0xFF00FF00; until a save, the wallpaper falls back to Color.GREEN for this
            	// key.
            	int color = colorPicker.getColor();
            	
            	 int R = Color.red(color);
     	        int G = Color.green(color);
     	        int B = Color.blue(color);
      	        int RGB = Color.rgb(R, G, B);
      	        
      	        
      	   	 SharedPreferences.Editor editor = stakerspace_sp.edit();
         	editor.putInt("clockcolor", RGB);
         	// commit saves synchronously, and the running wallpaper picks up the color on its next
         	// frame because it reads the key on every draw.
         	editor.commit();
	             Toast.makeText(getApplicationContext(), "Color change successfully", Toast.LENGTH_LONG).show();
	             loadAds();
            	
            }
        });

	}
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Asks only before any color was saved, and then consumes the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK)&&!colorSaved) {
        	Exitdialog_message("Do you want to back without change color ?");
        	return true;
           
        }
        // Once a color is saved, back takes the default route into onBackPressed.
        return super.onKeyDown(keyCode, event);

    }
    
    public void Exitdialog_message(String message) {
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle(getResources().getString(R.string.app_name));
		alertDialog.setMessage(message);
		// Yes closes the screen without storing anything.
		alertDialog.setButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				alertDialog.dismiss();
				finish();
			}
		});
		alertDialog.setButton2("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				alertDialog.dismiss();
				// No leaves colorSaved false, so the next back press shows the dialog again.
				loadAds();
			}
		});
		alertDialog.show();
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes the activity before loadAds runs in the same call.
		super.onBackPressed();
		loadAds();
	}
	/**
	 * Shows an interstitial that is already loaded first, then requests the next one.
	 */
	public void loadAds(){
		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
		}
		// The next request is sent whether or not an ad was shown, so a later call can find one
		// ready.
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAds.loadAd(adRequest);
		
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Fires when the screen returns to the foreground after being stopped.
		loadAds();
	}
    
    
}
