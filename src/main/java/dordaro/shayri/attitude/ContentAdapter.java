package dordaro.shayri.attitude;

import android.content.Context;
import android.widget.ArrayAdapter;

/** One row per entry of the texts. */
public class ContentAdapter extends ArrayAdapter<String> {

    public ContentAdapter(Context context, String[] texts) {
        super(context, android.R.layout.simple_list_item_1, texts);
    }
}
