/*
 * Builds the clock's settings screen from the prefs XML resource and connects its entries to
 * handlers. Five boolean toggles share one change listener, which copies each new value into the
 * default shared preferences under a second key and then calls loadAds. Three other entries start
 * outside activities: a share chooser, the developer's store page and this package's store
 * listing. loadAds shows the interstitial only if one is already loaded, then requests the next
 * one. It also runs on back press and restart, so the ad object created in onCreate must exist
 * before any of these calls.
 */
package led.digital.clock;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SettingsActivity extends PreferenceActivity
{
	Preference shareapp, moreapps, rateus;
	SharedPreferences stakerspace_sp;
	/**
	 * findPreference looks preferences up by these key strings, so they must match the keys in the
	 * prefs resource; for an absent key it returns null and the listener call that follows would
	 * throw.
	 */
	public final static String DISPLAY_HAND_SEC_KEY = "displayHandSec";
	public final static String DISPLAY_24_HOUR_FORMAT = "24hourformat";
	public final static String DISPLAY_DATE = "displatdate";
	public final static String DISPLAY_DAY = "displayday";	
	public final static String DISPLAY_GLOW="glow";
	public final static String DISPLAY_RATE_US="rateus";
	public final static String DISPLAY_SHARE_APPS="shareus";
	public final static String DISPLAY_MORE_APPS="moreapps";
	/**
	 * Created in onCreate and then reused by every loadAds call, so each call shows or requests on
	 * the same ad object.
	 */
	InterstitialAd interstitialAds;
	private Preference displayHandSecPref;
	private Preference display24hourformat;
	private Preference displaydate;
	private Preference displayday;
	private Preference displayglow;
	 @Override
	    protected void onCreate(Bundle savedInstanceState) 
     { 
     super.onCreate(savedInstanceState);
     addPreferencesFromResource(R.xml.prefs);	
     	//admob interstetial ad coding start---------------------
		interstitialAds = new InterstitialAd(SettingsActivity.this);
		// The ad unit id comes from Global.interid; it is set before any loadAd call, as the ad
		// library expects.
		interstitialAds.setAdUnitId(Global.interid);		
		//admob interstetial ad coding end---------------------
        displayHandSecPref = findPreference(DISPLAY_HAND_SEC_KEY);                
        displayHandSecPref.setOnPreferenceChangeListener(prefChangeListener);
        
        display24hourformat = findPreference(DISPLAY_24_HOUR_FORMAT);                
        display24hourformat.setOnPreferenceChangeListener(prefChangeListener);
          
        displaydate = findPreference(DISPLAY_DATE);              
        displaydate.setOnPreferenceChangeListener(prefChangeListener);
        
        displayday = findPreference(DISPLAY_DAY);              
        displayday.setOnPreferenceChangeListener(prefChangeListener);
        
        displayglow= findPreference(DISPLAY_GLOW);              
        displayglow.setOnPreferenceChangeListener(prefChangeListener);
        
        // The change listener writes through this field; it is set in onCreate, before the user
        // can change any toggle.
        stakerspace_sp = PreferenceManager.getDefaultSharedPreferences(this);             
        
		shareapp=findPreference(DISPLAY_SHARE_APPS);
		shareapp.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() 
		{					
			@Override
			public boolean onPreferenceClick(Preference preference) 
			{
				/*****************share coding*************************/
				Intent s = new Intent(android.content.Intent.ACTION_SEND);					
				s.setType("text/plain");
				// The shared text is a dash, the app name, a newline, then a store link built from
				// getPackageName(); for package a.b the link ends in id=a.b inside parentheses.
				s.putExtra(Intent.EXTRA_TEXT, "-"+ getApplicationContext().getResources().getString(R.string.app_name)
						+"\n(https://play.google.com/store/apps/details?id="+getPackageName() + ")");								
				startActivity(Intent.createChooser(s, getApplicationContext().getResources().getString(R.string.app_name)));	
				return false;					
			}
		});
		//Developer Name More Application
				moreapps=findPreference(DISPLAY_MORE_APPS);
				moreapps.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() 
				{    					
					@Override
					public boolean onPreferenceClick(Preference preference) 
					{
						Intent more = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));							
						// If no installed app can open the URL, startActivity throws
						// ActivityNotFoundException and a toast replaces the crash.
						try
						{
							startActivity(more);
						} 
						catch (ActivityNotFoundException e) 
						{						
							Toast.makeText(SettingsActivity.this, "You don't have Google Play installed OR Internet connection", Toast.LENGTH_LONG).show();
						}					
						return false;
					}
				});
				rateus=findPreference(DISPLAY_RATE_US);
				rateus.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
				{    					
					@Override
					public boolean onPreferenceClick(Preference preference) 
					{				    	
						// The market scheme is handled only by an installed store app; without
						// one, the catch below shows a toast.
						Uri uri = Uri.parse("market://details?id=" + getPackageName());
						Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
						try 
						{
							startActivity(myAppLinkToMarket);
						} 
						catch (ActivityNotFoundException e)
						{
							Toast.makeText(SettingsActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
						}					
						return false;
					}
				});  
					}   
	 
	/**
     * Event when a preference value changed
     */
    private Preference.OnPreferenceChangeListener prefChangeListener = new Preference.OnPreferenceChangeListener() 
    {
    	
        // Chooses a branch by preference key and casts newValue to Boolean, so a non-boolean value
        // would throw ClassCastException. Returning true lets the Preference save its own value
        // under its own key as well as the copy written here. A key with no matching branch
        // returns false, so that change is rejected.
        public boolean onPreferenceChange(Preference preference, Object newValue)
        {    
            boolean handled = false;
            if(DISPLAY_HAND_SEC_KEY.equals(preference.getKey())) 
            {    
                boolean val = (Boolean)newValue;    
                SharedPreferences.Editor editor = stakerspace_sp.edit();
    			editor.putBoolean("second_hands", val);
    			// commit writes synchronously, so the mirrored key is stored before the ad logic
    			// runs.
    			editor.commit(); 
               loadAds();
                handled = true;
            } 
            else if(DISPLAY_24_HOUR_FORMAT.equals(preference.getKey())) 
            {    
               boolean val = (Boolean)newValue;    
               SharedPreferences.Editor editor = stakerspace_sp.edit();
  			   editor.putBoolean("24_hour_format", val);
			   editor.commit(); 
              loadAds();
               handled = true;
            } 
            else if(DISPLAY_DATE.equals(preference.getKey())) 
            {    
               boolean val = (Boolean)newValue;    
               SharedPreferences.Editor editor = stakerspace_sp.edit();
  			   editor.putBoolean("date", val);
			   editor.commit(); 
               loadAds();
               handled = true;
            } 
            else if(DISPLAY_DAY.equals(preference.getKey())) 
            {    
                boolean val = (Boolean)newValue;    
                SharedPreferences.Editor editor = stakerspace_sp.edit();
   			    editor.putBoolean("day_string", val);
 			    editor.commit(); 
              loadAds();
                handled = true;
            }
            else if(DISPLAY_GLOW.equals(preference.getKey())) 
            {    
                boolean val = (Boolean)newValue;    
                SharedPreferences.Editor editor = stakerspace_sp.edit();
   			    editor.putBoolean("glowpaint", val);
 			    editor.commit(); 
              loadAds();
                handled = true;
            }
            return handled;
        }
    };
	 @Override
	    public void onBackPressed() 
	    {
	        // super finishes the activity first; loadAds can then still show an already-loaded ad
	        // over the screen being left.
	        super.onBackPressed();
	        loadAds();
	    }
	    @SuppressWarnings("deprecation")
		public void loadAds()
		{
				// An ad is shown only if it is already loaded at this moment; then the next one is
				// requested.
				if(interstitialAds.isLoaded())
				{						
					interstitialAds.show();				
				}
			// A new request is built on every call, so repeated calls keep requesting ads whether
			// or not one was shown.
			AdRequest adRequest1 = new AdRequest.Builder().build();  
			interstitialAds.loadAd(adRequest1);			
			}

		@Override
		  protected void onRestart() {
		    super.onRestart();

		    // onRestart runs when this screen comes back after being stopped, for example on
		    // return from the share chooser or the store.
		    loadAds();
		  }
}
