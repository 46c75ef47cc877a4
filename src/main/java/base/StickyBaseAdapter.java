package base;

import android.widget.BaseAdapter;

/** The app's list adapters: rows are addressed by position. */
public abstract class StickyBaseAdapter extends BaseAdapter {

    @Override
    public Object getItem(int position) {
        // The position itself is the item and the id, not the row's data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
