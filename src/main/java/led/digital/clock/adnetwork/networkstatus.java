/*
 * Reports whether the active network is Wi-Fi or mobile and is connected or connecting, through
 * one eagerly created shared instance. getInstance only stores the given context in a static
 * field; isOnline queries the context passed to it.
 */
package led.digital.clock.adnetwork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class networkstatus 
{

	boolean connected = false;
	static Context context;
	private static networkstatus instance = new networkstatus();
	ConnectivityManager connectivityManager;



    // returns the shared instance of this class
    public static networkstatus getInstance(Context ctx)
    {
        context = ctx;
        return instance;
    }

	public Boolean isOnline(Context con) 
{
// Reset on each call so an earlier true result doesn't carry over; if the lookup throws, the
// exception is logged and false is returned.
connected = false;
try
{
    connectivityManager = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
     NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    if (networkInfo != null) 
        {
		    if ((networkInfo.getType() == ConnectivityManager.TYPE_WIFI) && networkInfo.isConnectedOrConnecting()) 
		        {
		        connected = true;
		    }
		    if ((networkInfo.getType()==ConnectivityManager.TYPE_MOBILE) &&
	            (networkInfo.isConnectedOrConnecting())) 
		        {
		        connected = true;
		    }
	    }
    }
	catch(Exception e)
		{
		System.out.println("CheckConnectivity Exception: " + e.getMessage());
			Log.v("connectivity", e.toString());
		}
return connected;

}
}
