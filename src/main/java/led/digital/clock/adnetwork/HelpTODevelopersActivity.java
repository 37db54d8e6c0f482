package led.digital.clock.adnetwork;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
		final LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(list);
		setContentView(scrollView);

		// The feed is fetched off the UI thread, so a slow network can't freeze the screen; the
		// icons are added on it.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final XMLParser parser = new XMLParser();
					final NodeList nl = parser.getDomElement(parser.getXmlFromUrl(Global.HelptodeveloperURL))
							.getElementsByTagName("item");
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							addIcons(list, parser, nl);
						}
					});
				} catch (Exception e) {
				}
			}
		}).start();
	}

	/** One icon an item of the feed; a tap opens that item's link. */
	private void addIcons(LinearLayout list, XMLParser parser, NodeList nl) {
		ImageLoader imageLoader = new ImageLoader(getApplicationContext());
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
	}
}
