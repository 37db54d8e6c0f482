package led.digital.clock.adnetwork;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import led.digital.clock.Global;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Lists the developer's apps from the feed at Global.HelptodeveloperURL, one icon each; a tap
 * opens that app's link.
 */
public class HelpTODevelopersActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(list);
		setContentView(scrollView);

		// The feed and the icons are fetched here, as Clocks_Size does.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
		ImageLoader imageLoader = new ImageLoader(getApplicationContext());
		try {
			XMLParser parser = new XMLParser();
			NodeList nl = parser.getDomElement(parser.getXmlFromUrl(Global.HelptodeveloperURL))
					.getElementsByTagName("item");
			for (int i = 0; i < nl.getLength(); i++) {
				Element e = (Element) nl.item(i);
				final String applink = parser.getValue(e, "Applink");
				ImageView imageView = new ImageView(this);
				imageView.setPadding(8, 8, 8, 8);
				imageLoader.DisplayImage(parser.getValue(e, "iconlink"), imageView);
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(applink)));
						} catch (ActivityNotFoundException e) {
							Toast.makeText(getApplicationContext(), "Opps.. Something Wrong..!!!", Toast.LENGTH_LONG).show();
						}
					}
				});
				list.addView(imageView);
			}
		} catch (Exception e) {
		}
	}
}
