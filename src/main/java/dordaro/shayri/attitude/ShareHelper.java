/*
 * Maps a target code to an app's package and display name. It checks that the package is installed
 * and then sends the text to that app alone as a plain-text share.
 */
package dordaro.shayri.attitude;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

/** Sends a text straight to one app: 1 WhatsApp, 2 Facebook, 4 Messenger, 6 Hike. */
public class ShareHelper {

    public static void shareText(Activity activity, String text, int target) {
        String packageName;
        String appName;
        switch (target) {
            case 1: packageName = "com.whatsapp"; appName = "WhatsApp"; break;
            case 2: packageName = "com.facebook.katana"; appName = "Facebook"; break;
            case 4: packageName = "com.facebook.orca"; appName = "Messenger"; break;
            case 6: packageName = "com.bsb.hike"; appName = "Hike"; break;
            // Any code outside 1, 2, 4 and 6 returns silently, with no toast and no intent.
            default: return;
        }
        try {
            // getPackageInfo throws NameNotFoundException when the package isn't installed, which
            // turns into the toast below.
            activity.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(activity, appName + " is not installed", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // setPackage sends the intent straight to that app instead of offering a chooser.
        intent.setPackage(packageName);
        activity.startActivity(intent);
    }
}
