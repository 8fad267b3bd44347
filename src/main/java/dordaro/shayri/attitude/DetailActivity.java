/*
 * Shows the texts of MainActivity.contents one per page in a ViewPager, starting at the
 * "currentPos" extra, with a header that follows the page and buttons to step back or forward,
 * share, copy, rate the app or share through ShareHelper. currentIndex is the page shared by the
 * pager listener and the back, next, share, copy and ShareHelper buttons. Page selections and
 * back/next taps are counted separately; when either count reaches 5, showInterstitialAd runs and
 * both counts reset. A banner ad loads on each create, while the interstitial exists only when
 * AppConstants.adsEnabled is set.
 */
package dordaro.shayri.attitude;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;

public class DetailActivity extends AppCompatActivity {

    ViewPager viewPager;
    ContentDetailAdapter pagerAdapter;
    int currentIndex;
    String[] assetNames;
    /**
     * Holds MainActivity.contents in the same order, so texts.get(currentIndex) is the text of the
     * page on screen.
     */
    ArrayList<String> texts;
    TextView headerTitle;
    Button backButton, nextButton, shareButton, copyButton;
    /**
     * Back/next presses since the last ad attempt. A press that moves the page also raises
     * pageChangeCount, because setCurrentItem reports the change to onPageSelected.
     */
    int tapCount;

    private InterstitialAd interstitialAd;
    int pageChangeCount = 0;


    /**
     * runOnUiThread runs the update at once when called on the UI thread, as the callers here are,
     * and posts it otherwise.
     */
    private void setHeaderText(final String message) {
        runOnUiThread(new Runnable() {
            public void run() {
                headerTitle.setText(message);
            }
        });
    }

    /**
     * Shows the current interstitial only if a() reports it ready, then, either way, replaces it
     * with a new instance on the application context and starts loading it, so the next trigger
     * uses the new ad.
     */
    public void showInterstitialAd(){
        if(AppConstants.adsEnabled) {
            if (interstitialAd.a()) {
                interstitialAd.b();
            }
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd = new InterstitialAd(getApplicationContext());
            interstitialAd.setAdUnitId(getString(R.string.ad_interstitial_id));
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void c() {
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and a ready interstitial is shown after it.
        super.onBackPressed();
        if(AppConstants.adsEnabled) {
            if (interstitialAd.a()) {
                interstitialAd.b();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        // The banner loads whether or not AppConstants.adsEnabled is set.
        AdView adView = findViewById(R.id.detail_adview);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        if(AppConstants.adsEnabled) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.ad_interstitial_id));
            interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void c() {
                }
            });
        }

        ImageView rating = findViewById(R.id.detail_img_rate);
        rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(uri);
                startActivity(intent);
            }
        });

        // Defaults to 0, the first page, when the extra is missing.
        currentIndex = getIntent().getIntExtra("currentPos", 0);

        texts = new ArrayList<String>();
        try {
            assetNames = getApplicationContext().getAssets().list("detail");
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        for (int i = 0; i < MainActivity.contents.length; i++) {
            texts.add(MainActivity.contents[i]);
        }

        viewPager = findViewById(R.id.pager_view);
        headerTitle = findViewById(R.id.detail_header_title);
        backButton = findViewById(R.id.btn_back);
        shareButton = findViewById(R.id.btn_share);
        copyButton = findViewById(R.id.btn_copy);
        nextButton = findViewById(R.id.btn_next);

        pagerAdapter = new ContentDetailAdapter(getApplicationContext(), MainActivity.contents, texts);

        // currentIndex must be in range for contents; a row position from ContentListFragment,
        // whose list is built on the same array, is.
        setHeaderText(MainActivity.contents[currentIndex]);
        viewPager.setAdapter(pagerAdapter);
        // Set before the listener is attached, so opening at this page is not counted as a page
        // change.
        viewPager.setCurrentItem(currentIndex);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                setHeaderText(MainActivity.contents[position]);
                pageChangeCount = pageChangeCount+1;
                // Example: five swipes give counts 1 to 5; the fifth calls showInterstitialAd and
                // both counts return to 0, so a pending tapCount of 4 is cleared too.
                if(pageChangeCount >= 5){
                    showInterstitialAd();
                    tapCount = 0;
                    pageChangeCount = 0;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tapCount = tapCount+1;
                // Trace from zero: the fifth successful next tap hits 5 here and resets both
                // counts, then its setCurrentItem makes pageChangeCount 1; four more taps bring
                // pageChangeCount to 5, so the next ad attempt comes on the ninth tap.
                if(tapCount >= 5){
                    showInterstitialAd();
                    tapCount = 0;
                    pageChangeCount = 0;
                }
                // At the first page the tap still counts toward tapCount but the index stays 0.
                if (currentIndex == 0) {
                    Toast.makeText(DetailActivity.this, "You Reached Starting", Toast.LENGTH_SHORT).show();
                } else {
                    currentIndex = currentIndex - 1;
                    viewPager.setCurrentItem(currentIndex);
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tapCount = tapCount+1;
                if(tapCount >= 5){
                    showInterstitialAd();
                    tapCount = 0;
                    pageChangeCount = 0;
                }
                // The last index is contents.length - 1; texts has the same length, so forward
                // moves never pass its end.
                if (currentIndex == MainActivity.contents.length-1) {
                    Toast.makeText(DetailActivity.this, "You Reached Ending", Toast.LENGTH_SHORT).show();
                } else {
                    currentIndex = currentIndex + 1;
                    viewPager.setCurrentItem(currentIndex);
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // Shares the text of the page on screen through the system chooser.
                sendIntent.putExtra(Intent.EXTRA_TEXT, texts.get(currentIndex));
                startActivity(Intent.createChooser(sendIntent, "Share..."));
            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(texts.get(currentIndex));
                Toast.makeText(getApplicationContext(), "Text Copied to Clipboard", Toast.LENGTH_SHORT).show();
            }
        });

        // Each of the four icons hands the current text to ShareHelper.shareText with its own
        // integer code.
        findViewById(R.id.img_whatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHelper.shareText(DetailActivity.this, texts.get(currentIndex), 1);
            }
        });

        findViewById(R.id.img_fb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHelper.shareText(DetailActivity.this, texts.get(currentIndex), 2);
            }
        });

        findViewById(R.id.img_hike).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHelper.shareText(DetailActivity.this, texts.get(currentIndex), 6);
            }
        });

        findViewById(R.id.img_msger).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHelper.shareText(DetailActivity.this, texts.get(currentIndex), 4);
            }
        });

    }


}
