package dordaro.shayri.attitude;

public class AppConstants {

    /** The ad stand-in serves, so the interstitial paths run. */
    public static boolean adsEnabled = true;

    /** The more-apps server: the stand-in in stubs/server on this machine. */
    public static String adsUrl = "http://localhost:8765/more_apps";
}
