/*
 * Builds each page as a plain TextView when the pager asks for it and removes it when the pager
 * drops it. The TextView itself is the key handed back to the pager, so isViewFromObject is an
 * identity check. The page count comes from contents but the text from texts. So texts must hold
 * at least contents.length entries, or instantiateItem throws IndexOutOfBoundsException.
 */
package dordaro.shayri.attitude;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/** One page per entry of contents, each showing the text at the same index. */
public class ContentDetailAdapter extends PagerAdapter {

    private final Context context;
    private final String[] contents;
    private final ArrayList<String> texts;

    public ContentDetailAdapter(Context context, String[] contents, ArrayList<String> texts) {
        this.context = context;
        this.contents = contents;
        this.texts = texts;
    }

    @Override
    public int getCount() {
        return contents.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(context);
        // Padding is in pixels.
        page.setPadding(32, 32, 32, 32);
        // The single-argument setTextSize takes scaled pixels (sp).
        page.setTextSize(22);
        page.setText(texts.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
