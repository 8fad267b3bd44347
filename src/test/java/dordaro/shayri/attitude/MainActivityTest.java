/*
 * Starts MainActivity and checks that its pager built the list and more-apps fragments and that
 * the list has one row per contents entry. It then checks that tapping a row starts DetailActivity
 * with that row's index under "currentPos".
 */
package dordaro.shayri.attitude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsBothPagesAndTappedRowsOpenTheirDetail() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both fragments exist right after setup, because the pager builds its neighbour page
        // along with the visible one.
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        assertEquals(2, pages.size());
        assertTrue(pages.get(0) instanceof ContentListFragment);
        assertTrue(pages.get(1) instanceof MoreAppsFragment);

        ListView list = activity.findViewById(R.id.List_main);
        assertEquals(MainActivity.contents.length, list.getAdapter().getCount());
        // At least three entries are needed because row 2 is tapped below.
        assertTrue(MainActivity.contents.length > 2);

        // The first tap goes through the loaded interstitial's c(), the second one directly.
        for (int row : new int[] {2, 1}) {
            list.performItemClick(list.getChildAt(row), row, row);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
            // The -1 default makes a missing extra fail the comparison instead of reading as row
            // 0.
            assertEquals(row, started.getIntExtra("currentPos", -1));
        }
    }
}
