/*
 * Backs a grid of recharge tiles, each showing a drawable resource and a name taken from the
 * TabBean at that position. getView inflates gridview_layout_rech only for new views, keeps the
 * icon and text views in a holder stored in the view's tag, and rebinds both for every position.
 */
package app.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetro.R;
import com.weltetro.model.TabBean;

import java.util.List;

import base.StickyBaseAdapter;
import logging.Logger;

public class RechargeAdapter extends StickyBaseAdapter {


    public LayoutInflater inflater;

    public final Context context;
    public List items;
    public String label;

    public static final String TAG = "q";

    /**
     * items keeps the caller's list itself rather than a copy, so getCount and getView follow
     * later changes to that list once the adapter is notified.
     */
    public RechargeAdapter(Context context, List items,String label) {
        this.context = context;
        this.items = items;
        this.label = label;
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
     * The icon is a resource id held in the bean, so no image loading is involved; a failure while
     * binding is logged and the tile keeps its previous content.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        final ViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.gridview_layout_rech,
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

                holder.icon.setImageResource(((TabBean)items.get(position)).getIcon());
                holder.text.setText(((TabBean) items.get(position)).getName());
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

}
