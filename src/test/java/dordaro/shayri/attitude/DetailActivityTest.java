/*
 * Reaches DetailActivity the way a user does: it taps a row of MainActivity's list and starts the
 * intent that tap produced. It then checks paging, the edge toasts, sharing, copying, rating and
 * the interstitial counters. The counters tapCount and pageChangeCount are read directly, and the
 * private interstitialAd field is read by reflection. So renaming that field or narrowing the
 * counters' visibility breaks these tests.
 */
package dordaro.shayri.attitude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    private DetailActivity detail;

    /** Starts the app, taps a row of the list and opens the detail screen that the tap asked for. */
    private void open(int row) {
        // Must run before any use of MainActivity.contents, since onCreate is what fills that
        // static array.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) main.findViewById(R.id.List_main)).performItemClick(null, row, row);
        // Building from the captured intent gives the detail screen the same extras, such as the
        // tapped position, that the list tap put in it.
        detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private void click(int id) {
        detail.findViewById(id).performClick();
    }

    private void assertHeader(int index) {
        // The header title must always equal the contents entry of the page being shown.
        assertEquals(MainActivity.contents[index], ((TextView) detail.findViewById(R.id.detail_header_title)).getText().toString());
    }

    @Test
    public void backNextAndSwipesMoveThePageAndHeaderUpToTheEdges() {
        open(1);
        ViewPager pager = detail.findViewById(R.id.pager_view);
        assertHeader(1);
        click(R.id.btn_next);
        assertHeader(2);
        click(R.id.btn_back);
        click(R.id.btn_back);
        assertHeader(0);
        assertEquals(0, pager.getCurrentItem());
        click(R.id.btn_back);
        // Back on page 0 leaves the page where it is and only shows the toast.
        assertEquals("You Reached Starting", ShadowToast.getTextOfLatestToast());
        assertHeader(0);
        int last = MainActivity.contents.length - 1;
        // Moving the pager directly, with no button, must update the header too, so the header
        // follows page changes and not just clicks.
        pager.setCurrentItem(last);
        assertHeader(last);
        click(R.id.btn_next);
        assertEquals("You Reached Ending", ShadowToast.getTextOfLatestToast());
        assertHeader(last);
        // One child means the banner was loaded exactly once.
        assertEquals(1, ((AdView) detail.findViewById(R.id.detail_adview)).getChildCount());
    }

    @Test
    public void shareCopyAndRateUseTheCurrentText() {
        open(2);
        click(R.id.btn_share);
        // Share wraps an ACTION_SEND in a chooser titled "Share..."; the inner intent carries the
        // text of the current page (entry 2).
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals("Share...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(MainActivity.contents[2], send.getStringExtra(Intent.EXTRA_TEXT));

        click(R.id.btn_copy);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(MainActivity.contents[2], clipboard.getText().toString());
        assertEquals("Text Copied to Clipboard", ShadowToast.getTextOfLatestToast());

        click(R.id.detail_img_rate);
        // Rate opens the store page for this app's own package.
        assertEquals("https://play.google.com/store/apps/details?id=dordaro.shayri.attitude",
                shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareToAppAimsAtItsPackageOrSaysItIsMissing() {
        open(3);
        // No package is installed yet, so the tap must only toast and start nothing.
        click(R.id.img_hike);
        assertEquals("Hike is not installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        // The views and packages arrays are paired by index; each package is installed just before
        // its view is tapped.
        int[] views = {R.id.img_whatsapp, R.id.img_fb, R.id.img_hike, R.id.img_msger};
        String[] packages = {"com.whatsapp", "com.facebook.katana", "com.bsb.hike", "com.facebook.orca"};
        for (int i = 0; i < views.length; i++) {
            PackageInfo app = new PackageInfo();
            app.packageName = packages[i];
            shadowOf(detail.getPackageManager()).installPackage(app);
            click(views[i]);
            Intent sent = shadowOf(detail).getNextStartedActivity();
            assertEquals(packages[i], sent.getPackage());
            assertEquals(MainActivity.contents[3], sent.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void fiveTapsOrFivePageChangesShowTheInterstitialAndResetBothCounters() throws Exception {
        open(0);
        ViewPager pager = detail.findViewById(R.id.pager_view);
        Field interstitial = DetailActivity.class.getDeclaredField("interstitialAd");
        interstitial.setAccessible(true);
        InterstitialAd first = (InterstitialAd) interstitial.get(detail);

        // Two page changes: pageChangeCount becomes 2 while tapCount stays 0.
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        // Back on page 0 only toasts, but each tap still counts, so tapCount reaches 4.
        for (int i = 0; i < 4; i++) {
            click(R.id.btn_back);
        }
        assertEquals(4, detail.tapCount);
        assertEquals(2, detail.pageChangeCount);
        // The fifth tap resets both counters and shows the first interstitial, so its a() turns
        // false.
        click(R.id.btn_back);
        assertEquals(0, detail.tapCount);
        assertEquals(0, detail.pageChangeCount);
        assertFalse(first.a());

        // Trace: next moves page 0 to 1, giving tapCount 1 and pageChangeCount 1. The loop then
        // adds four more page changes, up to five, so both counters reset even though tapCount was
        // only 1.
        click(R.id.btn_next);
        for (int page = 2; page <= 5; page++) {
            pager.setCurrentItem(page);
        }
        assertEquals(0, detail.tapCount);
        assertEquals(0, detail.pageChangeCount);

        // The back key shows the loaded interstitial.
        InterstitialAd loaded = (InterstitialAd) interstitial.get(detail);
        detail.onBackPressed();
        assertFalse(loaded.a());
    }
}
