/*
 * Shows two tabs, a payment request form and a list of the user's requests, in a ViewPager tied to
 * a TabLayout. The fragments and their titles are built once in onCreate and handed to the adapter
 * by index, so the two arrays must stay the same length and in the same order.
 */
package com.weltetro.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weltetro.R;

import app.home.PaymentRequestFragment;
import app.home.PaymentRequestListFragment;

/** "Payment Request": the top-up request form and the user's own requests, as two tabs. */
public class PaymentRequestActivity extends AppCompatActivity {

    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_request);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.payment_request));
        setSupportActionBar(toolbar);
        // Index 0 is the form and index 1 is the list; titles uses the same indices.
        final Fragment[] tabs = {new PaymentRequestFragment(), new PaymentRequestListFragment()};
        final String[] titles = {getString(R.string.payment_request), getString(R.string.my_requests)};
        viewPager = findViewById(R.id.viewpager);
        // With this behavior only the visible tab's fragment reaches RESUMED; the other is held at
        // STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Returns the same instance each time; FragmentPagerAdapter calls getItem only
                // when it has no fragment yet for that position.
                return tabs[position];
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }
}
