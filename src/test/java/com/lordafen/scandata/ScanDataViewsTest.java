/*
 * Robolectric tests of two views. The first is DeviceAdapter, which lists device names in a
 * RecyclerView and hands the tapped entry to a callback. The second is LoadingDialog, which shows
 * a given message and stays open on back press. Each test builds a FragmentActivity host, attaches
 * the view, and idles the main looper so layout or the fragment transaction runs before the
 * assertions.
 */
package com.lordafen.scandata;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanDataViewsTest {

    @Test
    public void deviceAdapterShowsNamesAndReportsTappedDevice() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<AepsDeviceList> picked = new ArrayList<>();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // picked::add collects each tapped device, so picked.get(0) is the first one clicked.
        list.setAdapter(new DeviceAdapter(activity,
                Arrays.asList(new AepsDeviceList("Morpho"), new AepsDeviceList("Mantra")), picked::add));
        activity.setContentView(list);
        // Without this layout pass the list has no child views and getChildAt(1) returns null.
        shadowOf(Looper.getMainLooper()).idle();

        TextView second = list.getChildAt(1).findViewById(R.id.deviceNameTextView);
        assertEquals("Mantra", second.getText().toString());
        list.getChildAt(1).performClick();
        assertEquals("Mantra", picked.get(0).getName());
    }

    @Test
    public void loadingDialogShowsMessageAndCannotBeCancelled() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoadingDialog dialog = LoadingDialog.Companion.newInstance("Please wait");
        dialog.show(activity.getSupportFragmentManager(), "loading");
        shadowOf(Looper.getMainLooper()).idle();

        TextView text = dialog.requireDialog().findViewById(R.id.loadingTextView);
        assertEquals("Please wait", text.getText().toString());
        // The back press is followed by an idle so that any dismissal would be processed. The
        // dialog still showing afterwards proves it ignores cancelling.
        dialog.requireDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.requireDialog().isShowing());
    }
}
