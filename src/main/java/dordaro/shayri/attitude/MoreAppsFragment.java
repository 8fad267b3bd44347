/*
 * Shows a three-column grid of apps read from JSON at AppConstants.adsUrl and opens the store page
 * of a tapped app's package. onCreateView resets the static apps list and starts LoadAppsTask,
 * which adds one AppItem per entry of the "data" array on a background thread. onPostExecute then
 * runs on the main thread, binds an AppListAdapter over apps and installs
 * RecyclerItemClickListener, which turns touch events into positions for the OnAppClickListener
 * callbacks.
 */
package dordaro.shayri.attitude;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppsFragment extends Fragment{

    RecyclerView recyclerView;
    AppListAdapter adapter;
    /**
     * Static. Reset to an empty list on every onCreateView; the LoadAppsTask started there fills
     * that list alone.
     */
    public static ArrayList<AppItem> apps;

    /**
     * Static scratch fields: each loop pass overwrites all four before building its AppItem, so
     * they hold only the last parsed entry.
     */
    private static int appId;
    private static String appName;
    private static String packageName;
    private static String iconUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }



    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more_app, container, false);
        // Must be created before the task, since LoadAppsTask copies the apps reference when it is
        // constructed.
        apps = new ArrayList<AppItem>();
        LoadAppsTask loadApps = new LoadAppsTask();
        loadApps.execute();

        // Assigned after execute yet still set before onPostExecute reads it, since that callback
        // runs on the main thread only after onCreateView returns.
        recyclerView = view.findViewById(R.id.grid_add);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        return view;
    }




    /**
     * Watches the grid's touch stream without taking it: events over a child, with a callback set,
     * pass through the gesture detector; a completed single tap is reported as onAppClick and a
     * long press as onAppLongClick.
     */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

        private OnAppClickListener callback;
        private GestureDetector gestureDetector;

        public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnAppClickListener listener) {
            callback = listener;

            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent return true for the up
                    // event of a single tap, which is what onInterceptTouchEvent tests before
                    // calling onAppClick.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // The long press is reported from inside the detector, using the listener
                    // passed to the constructor.
                    View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());

                    if (childView != null && listener != null) {
                        listener.onAppLongClick(childView, recyclerView.getChildAdapterPosition(childView));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
            View childView = view.findChildViewUnder(e.getX(), e.getY());

            // The checks short-circuit, so the gesture detector sees an event only when it lands
            // on a child and a callback is set.
            if (childView != null && callback != null && gestureDetector.onTouchEvent(e)) {
                callback.onAppClick(childView, view.getChildAdapterPosition(childView));
            }

            // Returning false leaves every event to the RecyclerView, so scrolling still works.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallow) {

        }


    }

    private class LoadAppsTask extends AsyncTask<Void, Void, Void> {

        /**
         * Holds the list object that apps referred to when the task was built; the background loop
         * adds only to it.
         */
        private final ArrayList<AppItem> list = apps;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            HttpFetcher fetcher = new HttpFetcher();

            // Making a request to url and getting response
            // A null response leaves apps empty and the grid shows nothing.
            String jsonStr = fetcher.postToUrl(AppConstants.adsUrl);

            if (jsonStr != null) {
                try {
                    // Malformed JSON or a missing key ends the loop. Entries added before it stay
                    // in apps, later ones are dropped, and the fault is logged.
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    JSONArray appsJson = jsonObj.getJSONArray("data");

                    // looping through all apps
                    for (int i = 0; i < appsJson.length(); i++) {
                        JSONObject appJson = appsJson.getJSONObject(i);
                        appId = appJson.getInt("id");
                        packageName = appJson.getString("pk_name");
                        iconUrl = appJson.getString("icon");
                        appName = appJson.getString("app_name");

                        AppItem appItem = new AppItem(appId, packageName, iconUrl, appName);

                        appItem.setAppId(appId);
                        appItem.setPackageName(packageName);
                        appItem.setIconUrl(iconUrl);
                        appItem.setAppName(appName);
                        // adding AppItem to arrayList
                        list.add(appItem);
                    }
                } catch (JSONException e) {
                    Log.e("MoreAppsFragment", "Bad more-apps JSON", e);
                }

            }

            return null;

        }



        /**
         * Runs on the main thread after doInBackground, so recyclerView and the adapter may be
         * touched here.
         */
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);
            adapter = new AppListAdapter(getContext(), apps, 0);
            recyclerView.setAdapter(adapter);

            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerView, new OnAppClickListener() {

                @Override
                public void onAppClick(View view, int position) {
                    // position indexes apps, the same list the adapter shows, so the tapped cell
                    // maps to its own package.
                    String appPackage = apps.get(position).getPackageName();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackage));
                    startActivity(intent);
                }

                @Override
                public void onAppLongClick(View view, int position) {

                }
            }));
        }
    }


    /**
     * Both callbacks get the touched child view and the adapter position that
     * recyclerView.getChildAdapterPosition returns for it.
     */
    public interface OnAppClickListener {
        void onAppClick(View view, int position);

        void onAppLongClick(View view, int position);

    }

}
