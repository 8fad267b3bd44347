/*
 * On every creation, fills the shared contents array from resources before the layout is set. Then
 * it gives the pager a two-page fragment adapter: position 0 is the content list and position 1
 * the more-apps grid. Page titles come from string resources by the same position rule.
 */
package dordaro.shayri.attitude;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * The start: fills contents from the resources and pages between the content list and the
 * more-apps grid.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Static and read by other classes and tests; each onCreate overwrites it.
     */
    public static String[] contents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Filled before setContentView and setAdapter, so it is ready before either page's
        // fragment is built.
        contents = getResources().getStringArray(R.array.contents);
        setContentView(R.layout.activity_main);

        ViewPager viewPager = findViewById(R.id.main_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when the fragment manager holds no fragment
                // for the position. After a recreation, the restored fragments are reused.
                return position == 0 ? new ContentListFragment() : new MoreAppsFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.tab_contents : R.string.tab_more_apps);
            }
        });
    }
}
