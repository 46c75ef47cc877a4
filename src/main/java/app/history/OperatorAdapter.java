/*
 * Feeds a grid of operator tiles, each showing a remote icon loaded through ImageLoader and the
 * provider name from a ClickOperatorBean. The constructor keeps its own copy of the starting rows
 * in allItems, while items stays the very list the caller passed in. filterByProvider empties and
 * refills items from that copy and then notifies the grid, so the caller's list changes along with
 * what is displayed.
 */
package app.history;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetro.R;
import com.weltetro.model.ClickOperatorBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import base.StickyBaseAdapter;
import image.ImageLoader;
import logging.Logger;

public class OperatorAdapter extends StickyBaseAdapter {

    public String key ="";
    public LayoutInflater inflater;

    public final Context context;
    public List items;
    public List allItems;
    public ProgressDialog progressDialog;

    public static final String TAG = "o";

    /**
     * The copy into allItems has to be taken here, before any filtering, because filterByProvider
     * clears items and the copy is then the only source of the full set.
     */
    public OperatorAdapter(Context context, List items,String key) {
        this.context = context;
        this.items = items;
        allItems = new ArrayList();
        allItems.addAll(this.items);
        this.key = key;

        progressDialog = new ProgressDialog(this.context);
        progressDialog.setCancelable(false);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static class ViewHolder {
        public ImageView icon;
        public TextView text;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Inflates the tile layout only when no recycled view is offered and caches its two child
     * views in a holder stored in the tag, so scrolling reuses them without new lookups. If
     * binding throws, the error is logged and the view keeps whatever a recycled tile showed
     * before.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        final ViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.gridview_layout_op,
                    parent, false);

            holder = new ViewHolder();
            holder.icon = (ImageView) view
                    .findViewById(R.id.android_gridview_image);
            holder.text = (TextView) view
                    .findViewById(R.id.android_gridview_text);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        try {
            if (items.size() > 0 && items != null) {

                ImageLoader.load(holder.icon, ((ClickOperatorBean) items.get(position)).getProvidericon(),null);
                holder.text.setText(((ClickOperatorBean) items.get(position)).getProvidername());
            }
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Lowercases both the query and each provider name with the default locale and keeps rows
     * whose name contains the query; for example "net" keeps both "City Net" and "Netline". An
     * empty query restores every row, while a null query fails before items is cleared, leaving
     * the list as it was.
     */
    public void filterByProvider(String charText) {
        try {
            charText = charText.toLowerCase(Locale.getDefault());
            items.clear();
            if (charText.length() == 0) {
                items.addAll(allItems);
            } else {
                for (ClickOperatorBean vc : (List<ClickOperatorBean>)allItems) {
                    if (vc.getProvidername().toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        items.add(vc);
                    }
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

}
