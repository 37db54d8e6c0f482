/*
 * Lets the user choose a clock font size with a seek bar and saves it under the shared-preference
 * key "font_size", while showing two banners, an interstitial and a row of app icons built from an
 * XML feed. onCreate builds the whole screen. A background thread reads the feed into appsList,
 * then hands the finished list to the UI thread, which turns each entry into a spinning icon
 * tagged with its link. Tapping an icon asks for confirmation, checks the link's scheme with
 * isOpenableLink and launches a view intent, retrying with a web store address if that fails.
 * loadAds shows a ready interstitial and queues the next one.
 */
package led.digital.clock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

import led.digital.clock.adnetwork.ImageLoader;
import led.digital.clock.adnetwork.XMLParser;
import led.digital.clock.adnetwork.networkstatus;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Clocks_Size extends Activity {
	/**
	 * Created in onCreate but not loaded there, so the first loadAds call can only start a load; a
	 * later call is the earliest that can show it.
	 */
	InterstitialAd interstitialAds;
	SharedPreferences stakerspace_sp;
	TextView vency_tv;
	SeekBar seekBar;
	/**
	 * Built once in onCreate and reused for every interstitial load made by loadAds.
	 */
	AdRequest adRequest1;
TextView vency_tvname;
	// XML node keys
	static final String KEY_item = "item"; // parent node for ads
	static final String KEY_Applink = "Applink";
	static final String KEY_iconlink = "iconlink";
	/**
	 * Assigned only on the background thread when the device is online, and read only by the UI
	 * runnable that thread posts after the list is complete.
	 */
	ArrayList<HashMap<String, String>> appsList;
	public ImageLoader imageLoader;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so these calls have to stay
		// above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.clock_size);
		
		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(Global.interid);

		this.adRequest1 = new AdRequest.Builder().build();
		
		AdView mAdView = new AdView(getApplicationContext());
		mAdView.setAdUnitId(Global.bannerid1);
		mAdView.setAdSize(AdSize.BANNER);

		// Both banners are added in code into the two placeholder layouts, each full width with
		// its own request.
		RelativeLayout layout = findViewById(R.id.mainLayout1);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(mAdView, param);
		mAdView.loadAd((new AdRequest.Builder()).build());

		AdView mAdView1 = new AdView(getApplicationContext());
		mAdView1.setAdUnitId(Global.bannerid2);
		mAdView1.setAdSize(AdSize.BANNER);

		RelativeLayout layout1 = findViewById(R.id.mainLayout2);
		RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout1.addView(mAdView1, param1);
		mAdView1.loadAd(new AdRequest.Builder().build());

		stakerspace_sp = PreferenceManager.getDefaultSharedPreferences(this);

		vency_tv = findViewById(R.id.textView223);
		vency_tvname = findViewById(R.id.textViewname);
		
		vency_tvname.setText("Clock Size");
		TextView vencyname= findViewById(R.id.textViewdigit);
		vencyname.setText("1");
		seekBar = findViewById(R.id.seekBar123456);

		// The range is 0 to 30, and a missing "font_size" key defaults to 30, so a first launch
		// starts at the maximum; a stored 12 puts the thumb at 12 and the label at "12".
		seekBar.setMax(30);
		seekBar.setProgress(stakerspace_sp.getInt("font_size", 30));
		vency_tv.setText("" + stakerspace_sp.getInt("font_size", 30));

		// The listener is attached after setProgress, so restoring the saved value does not
		// trigger a write or an ad.
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			  // The interstitial is tied to releasing the thumb, not to each step, so one drag
			  // shows at most one ad.
			  loadAds();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				// Every progress step is committed synchronously while dragging, so the stored
				// size always matches the label, even if the screen is left mid-drag.
				SharedPreferences.Editor vency = stakerspace_sp.edit();
				vency.putInt("font_size", progress);
				vency.commit();
				vency_tv.setText("" + progress);

			}
		});
		
		
		    
		    // Shared by every icon the UI runnable creates; it fills each ImageView from its icon
		    // link.
		    imageLoader=new ImageLoader(getApplicationContext());
		   
			    
			       // Lifts all StrictMode thread checks for the calling thread, which is the UI
			       // thread here.
			       StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			       StrictMode.setThreadPolicy(policy);
			    
			 // The feed and its icons are fetched off the UI thread, so a slow network can't freeze the screen.
			 new Thread(new Runnable() { public void run() {
			 try {
					
						// When offline, no list is made and no UI work is posted, so the icon row
						// stays empty.
						if(networkstatus.getInstance(Clocks_Size.this).isOnline(Clocks_Size.this))
						{
						appsList = new ArrayList<HashMap<String, String>>();
						
			             
			             // get list data from xml
						 try
						 {
			             XMLParser parser = new XMLParser();
			             // Any failure in fetching or parsing is caught just below; items added
			             // before the failure stay in appsList and are still shown, because the UI
			             // post sits outside that inner try.
			             String xml = parser.getXmlFromUrl(Global.HoriZontal_URL);
			             
			             Document doc = parser.getDomElement(xml); // getting
							// DOM element
							NodeList nl = doc.getElementsByTagName(KEY_item);
							// looping through all item nodes <item>
							for (int i = 0; i < nl.getLength(); i++) {
								// creating new HashMap
								HashMap<String, String> map = new HashMap<String, String>();
								// Each item element becomes one map with exactly the two keys,
								// filled from its child nodes by the parser.
								Element e = (Element) nl.item(i);
								// adding each child node to HashMap key =>
								// value
								map.put(KEY_Applink, parser.getValue(e, KEY_Applink));
								map.put(KEY_iconlink, parser.getValue(e, KEY_iconlink));

								// adding HashList to ArrayList
								appsList.add(map);
							}
						 }catch (Exception e) {
						 }
			             	
			             // Views may only be touched on the UI thread, so icon creation is posted
			             // there once the whole list is built.
			             runOnUiThread(new Runnable() { public void run() {
			                 LinearLayout lin = findViewById(R.id.adView);
			                
			                 for (int i = 0; i < appsList.size(); i++) {
			                     ImageView imageView=new ImageView (Clocks_Size.this);
			                     imageView.setPadding(8, 8, 8, 8);
			                     
			                     Display display = Clocks_Size.this.getWindowManager().getDefaultDisplay();
			                     Point size = new Point();
			                     display.getSize(size); 
			                     int height = size.y;
			                     // Icons are square, with a side of one eighth of the display
			                     // height: a display 1920 px tall gives 240 px icons.
			                     LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(height/8, height/8);
			                     imageView.setLayoutParams(layoutParams);
			                     
			                     		
			                                    HashMap<String, String> app = appsList.get(i);
			                                    // The tag carries the app link so that the click
			                                    // listener can read it back from the tapped view.
			                                    imageView.setTag(app.get(KEY_Applink));
			                                    
			                                    imageLoader.DisplayImage(app.get(KEY_iconlink), imageView);
			                                    
			                     
			                     lin.addView(imageView);
			                     
			                     // Each icon spins once, from 0 to 350 degrees around its centre,
			                     // over one second as it is added.
			                     RotateAnimation anim = new RotateAnimation(0.0f, 350.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			                     anim.setInterpolator(new LinearInterpolator());
			                     anim.setRepeatCount(0);
			                     anim.setDuration(1000);
			                     imageView.startAnimation(anim);
			                     
			                     imageView.setOnClickListener(new View.OnClickListener() {
								
			     					@Override
			     					public void onClick(View v) {
			     					
			     						String Applink = imageView.getTag().toString();
			     		    			 OpenPlaystore(Applink);
			     		    			 
			     	    		    		
			     				 }
			     				 
			     		    			// Nothing is opened until the user taps Yes; No and
			     		    			// cancelling just close the dialog.
			     		    			private void OpenPlaystore(final String applink) {
			     		    				AlertDialog.Builder builder = new AlertDialog.Builder(Clocks_Size.this);
			     		    				  builder.setMessage("Are you sure want to go ??");
			     		    				  builder.setCancelable(true);
			     		    				  builder.setPositiveButton("Yes",
			     		    				    new DialogInterface.OnClickListener() {
			     		    				    public void onClick(DialogInterface dialog, int id) {
			     		    				    dialog.cancel();
			     		    				  
			     		    				    	try
			     		    							{
			     		    								// A link whose scheme is not market, http or https
			     		    								// is refused with a toast before any intent is
			     		    								// built.
			     		    								if (!isOpenableLink(applink)) {
			     		    									Toast.makeText(getApplicationContext(), "Opps.. Something Wrong..!!!", Toast.LENGTH_LONG).show();
			     		    									return;
			     		    								}
			     		    								Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(applink));
			     		    	    							startActivity(goToMarket);
			     		    							}catch (Exception e) {
			     		    	    						// fall back to the web version of the store link
			     		    	    						try
			     		    	    						{
			     		    	    							// Reached only when the first launch throws, for
			     		    	    							// example when nothing handles the market scheme;
			     		    	    							// the market details prefix is swapped for the https
			     		    	    							// store page prefix with the same id, and any other
			     		    	    							// link is retried unchanged.
			     		    	    							String link = applink.replace("market://details?id=","https://play.google.com/store/apps/details?id=");
			     		    	    							
			     		    	    							Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(link));
			     		    	    							startActivity(goToMarket);
			     		    	    							
			     		    	    						}catch (Exception e2) {
			     		    	    							Toast.makeText(getApplicationContext(), "Opps.. Something Wrong..!!!", Toast.LENGTH_LONG).show();
			     		    	    						}
			     		    							}
			     		    				    	
			     		    				    }
			     		    				  });
			     		    				  builder.setNegativeButton("No",
			     		    				    new DialogInterface.OnClickListener() {
			     		    				    public void onClick(DialogInterface dialog, int id) {
			     		    				    dialog.cancel();
			     		    				    
			     		    				       
			     		    				    }
			     		    				  });
			     		    				  AlertDialog alert = builder.create();
			     		    				  alert.show();
			     		    			}

			             		});  
			                 }
			             }});
			                
						}	     
			                    
						}
					
						catch (Exception e) {
					}
			 }}).start();
			    
	}

	@Override
	public void onBackPressed() {
		// The superclass call finishes the activity first, so any ready interstitial appears over
		// the previous screen.
		super.onBackPressed();
		loadAds();
	}

	private static boolean isOpenableLink(String link) {
		if (link == null) {
			return false;
		}
		String scheme = Uri.parse(link).getScheme();
		return scheme != null && (scheme.equalsIgnoreCase("market")
				|| scheme.equalsIgnoreCase("https") || scheme.equalsIgnoreCase("http"));
	}

	public void loadAds() {

		// show runs only when an ad is ready, but a new load is always queued afterwards, so each
		// call prepares the ad for the next one.
		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
		}
		interstitialAds.loadAd(adRequest1);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// onRestart runs when the user returns to this activity from another one, so coming back
		// also triggers an interstitial.
		loadAds();
	}
}
