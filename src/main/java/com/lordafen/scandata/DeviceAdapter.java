/*
 * Shows a list of AepsDeviceList entries in a RecyclerView, one row per device, and reports taps
 * back to a listener. RecyclerView calls getItemCount to size the list and onCreateViewHolder to
 * inflate a row and cache its two views in a MenuViewHolder. It then calls onBindViewHolder to
 * fill in the device name and attach a click handler for that position. The device list and the
 * listener are fixed at construction and shared by every bind.
 */
package com.lordafen.scandata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import runtime.Intrinsics;

public final class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.MenuViewHolder> {
    private final Context context;
    private final List<AepsDeviceList> devices;
    private final OnDeviceItemClickListener onDeviceItemClickListener;

    /**
     * Each argument is checked up front, so a null one throws at once instead of failing later
     * during layout. The list is kept as given, so its size and items are read live on every count
     * and bind.
     */
    public DeviceAdapter(Context context, final List<AepsDeviceList> devices, final OnDeviceItemClickListener onDeviceItemClickListener) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(devices, "devices");
        Intrinsics.checkNotNullParameter(onDeviceItemClickListener, "onDeviceItemClickListener");
        this.context = context;
        this.devices = devices;
        this.onDeviceItemClickListener = onDeviceItemClickListener;
    }

    public int getItemCount() {
        return this.devices.size();
    }

    public MenuViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row itself. Passing the parent still
        // lets the row's layout params resolve against it.
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sf_item_device_selection, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new MenuViewHolder(inflate);
    }

    public void onBindViewHolder(final MenuViewHolder menuViewHolder, final int position) {
        Intrinsics.checkNotNullParameter(menuViewHolder, "holder");
        // position must lie within devices; RecyclerView only asks for positions below getItemCount.
        final AepsDeviceList device = this.devices.get(position);
        menuViewHolder.getDeviceNameTextView().setText((CharSequence)device.getName());
        // A fresh listener is set on each bind and replaces the one from the row's earlier use, so
        // a recycled row always reports the device it now shows.
        menuViewHolder.itemView.setOnClickListener(view -> {
            Intrinsics.checkNotNullParameter(DeviceAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(device, "$device");
            DeviceAdapter.this.onDeviceItemClickListener.onDeviceSelected(device);
        });
    }

    public static final class MenuViewHolder extends RecyclerView.ViewHolder {
        private ImageView deviceImageView;
        private TextView deviceNameTextView;

        public MenuViewHolder(final View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            // Both lookups run once per holder instead of on every bind; a missing id makes the
            // null check throw.
            final View viewById = view.findViewById(R.id.deviceImageView);
            Intrinsics.checkNotNullExpressionValue(viewById, "itemView.findViewById(R.id.deviceImageView)");
            this.deviceImageView = (ImageView)viewById;
            final View viewById2 = view.findViewById(R.id.deviceNameTextView);
            Intrinsics.checkNotNullExpressionValue(viewById2, "itemView.findViewById(R.id.deviceNameTextView)");
            this.deviceNameTextView = (TextView)viewById2;
        }

        public final ImageView getDeviceImageView() {
            return this.deviceImageView;
        }

        public final TextView getDeviceNameTextView() {
            return this.deviceNameTextView;
        }

        public final void setDeviceImageView(final ImageView deviceImageView) {
            Intrinsics.checkNotNullParameter(deviceImageView, "<set-?>");
            this.deviceImageView = deviceImageView;
        }

        public final void setDeviceNameTextView(final TextView deviceNameTextView) {
            Intrinsics.checkNotNullParameter(deviceNameTextView, "<set-?>");
            this.deviceNameTextView = deviceNameTextView;
        }
    }

    public interface OnDeviceItemClickListener {
        void onDeviceSelected(final AepsDeviceList device);
    }
}
