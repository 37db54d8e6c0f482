/*
 * Holds app-wide static strings: ad unit ids for two banners and one interstitial, and feed
 * addresses. Clocks_Size reads the icon feed address and all three ad ids, and Date_Format reads
 * the first banner id and the interstitial id.
 */
package led.digital.clock;

public class Global {
	
	public static String bannerid1 = "YOUR_BANNER_AD_UNIT_ID_1";
	public static String bannerid2 = "YOUR_BANNER_AD_UNIT_ID_2";
	public static String interid = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	public static String ExitURL="http://ads.example/feeds/exit.xml";
	public static String HelptodeveloperURL="http://ads.example/feeds/helptodev.xml";
	public static String TicktostartURL="http://ads.example/feeds/ticktostart_sub.xml";
	public static String HoriZontal_URL="http://ads.example/feeds/horizontalads.xml";
	
	public static String link1 = "playstore.com";
	public static String link2 = "playstore.com";
	public static String link3 = "playstore.com";
	public static String link4 = "playstore.com";
	public static String link5 = "playstore.com";
	
}
