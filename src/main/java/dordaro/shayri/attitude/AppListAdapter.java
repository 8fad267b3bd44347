/*
 * Binds each AppItem to a grid cell. The name is set at once, and the icon is cleared, tagged with
 * its URL and downloaded by an IconTask off the main thread. When the download finishes, the task
 * sets the bitmap only if the ImageView's tag still holds the same URL. That check stops a
 * recycled cell from showing the icon of the app it was bound to before. The list passed in is
 * kept by reference, not copied.
 */
package dordaro.shayri.attitude;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Grid cells of the more-apps page: each app's icon, loaded from its URL off the main thread, and
 * its name. The fragment passes type 0, the only cell kind.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.Holder> {

    private final Context context;
    private final ArrayList<AppItem> apps;

    public AppListAdapter(Context context, ArrayList<AppItem> apps, int type) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AppItem app = apps.get(position);
        holder.name.setText(app.getAppName());
        // Clears any bitmap left from the cell's previous app, so it doesn't show while the new
        // icon loads.
        holder.icon.setImageBitmap(null);
        // The tag is the ownership mark that onPostExecute compares against; rebinding the cell
        // overwrites it and makes earlier tasks drop their result.
        holder.icon.setTag(app.getIconUrl());
        // Every bind starts a fresh download with no cache, so scrolling back to a cell fetches
        // its icon again.
        new IconTask(holder.icon).execute(app.getIconUrl());
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.app_icon);
            name = view.findViewById(R.id.app_name);
        }
    }

    private static class IconTask extends AsyncTask<String, Void, Bitmap> {
        private final ImageView icon;
        private String url;

        IconTask(ImageView icon) {
            this.icon = icon;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Kept so that onPostExecute, which runs on the main thread after this method, can
            // compare it with the view's tag.
            url = urls[0];
            try (InputStream in = new URL(url).openStream()) {
                // decodeStream returns null for data it can't decode, and onPostExecute then
                // leaves the cell blank.
                return BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // Any failure, including a null or malformed URL or a network error, yields null,
                // so the icon just stays empty.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // The cell may have been bound to another app meanwhile.
            if (bitmap != null && url.equals(icon.getTag())) {
                icon.setImageBitmap(bitmap);
            }
        }
    }
}
