/*
 * Lists the strings in MainActivity.contents and opens DetailActivity at the tapped row, passing
 * the row as the "currentPos" extra. When AppConstants.adsEnabled is set, onCreateView also
 * creates an interstitial and starts loading it. A tap then calls b() on it if a() is true and
 * leaves opening the detail screen to the listener's c() callback; otherwise the screen opens at
 * once. currentPosition carries the tapped row from the click handler to that callback.
 */
package dordaro.shayri.attitude;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ContentListFragment extends Fragment {

    ContentAdapter adapter;
    ListView listView;
    /**
     * Written on every row tap before b() is called, so the ad callback opens the row that was
     * tapped.
     */
    int currentPosition;

    private AdRequest adRequest;
    private InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewFragment = inflater.inflate(R.layout.fragment_content_list, container, false);

        // With ads disabled interstitialAd stays null; the click handler reads it only under the
        // same flag.
        if(AppConstants.adsEnabled){
            adRequest = new AdRequest.Builder().build();
            interstitialAd = new InterstitialAd(getActivity());
            interstitialAd.setAdUnitId(getString(R.string.ad_interstitial_id));
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener(){
                @Override
                public void c() {

                    Intent myIntent = new Intent(getContext(), DetailActivity.class);
                    myIntent.putExtra("currentPos", currentPosition);
                    startActivity(myIntent);
                }
            });
        }

        listView = viewFragment.findViewById(R.id.List_main);
        adapter = new ContentAdapter(getContext(), MainActivity.contents);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                currentPosition = position;
                if(AppConstants.adsEnabled){
                    // Example: tapping row 3 while a() is true stores 3 and calls b(), and
                    // DetailActivity opens with currentPos 3 only when c() fires.
                    if (interstitialAd.a()) {
                        interstitialAd.b();
                    } else {
                        Intent myIntent = new Intent(getContext(), DetailActivity.class);
                        myIntent.putExtra("currentPos", currentPosition);
                        startActivity(myIntent);
                    }
                } else {
                    Intent myIntent = new Intent(getContext(), DetailActivity.class);
                    myIntent.putExtra("currentPos", currentPosition);
                    startActivity(myIntent);
                }
            }
        });

        return viewFragment;
    }

}
