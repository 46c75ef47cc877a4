/*
 * Shows a dialog that cannot be cancelled and holds a single message. Callers create it through
 * Companion.newInstance, which stores the message in the argument bundle under "message".
 * onCreateView later inflates the layout, reads that key and sets it on the text view. Because the
 * dialog cannot be cancelled, the caller has to dismiss it.
 */
package com.lordafen.scandata;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import pe.DefaultConstructorMarker;
import runtime.Intrinsics;

public final class LoadingDialog extends DialogFragment {
    public static final Companion Companion;
    private View root;

    static {
        Companion = new Companion(null);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflated = getLayoutInflater().inflate(R.layout.sf_dialog_loading, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "layoutInflater.inflate(\n\u2026          false\n        )");
        this.root = inflated;
        // root behaves as a late-initialized property: reading it while unset throws
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
            inflated = null;
        }
        View found = inflated.findViewById(R.id.loadingTextView);
        Intrinsics.checkNotNullExpressionValue(found, "root.findViewById(R.id.loadingTextView)");
        TextView loadingTextView = (TextView) found;
        // With cancelling off, back presses and taps outside the dialog leave it open.
        setCancelable(false);
        // requireArguments throws if the dialog was built without arguments, as happens when the
        // plain constructor is used instead of newInstance.
        loadingTextView.setText(requireArguments().getString("message"));
        View rootView = this.root;
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
            return null;
        }
        return rootView;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null message throws here. The bundle key must match the one onCreateView reads.
         */
        public final LoadingDialog newInstance(final String s) {
            Intrinsics.checkNotNullParameter(s, "message");
            Bundle args = new Bundle();
            args.putString("message", s);
            LoadingDialog instance = new LoadingDialog();
            instance.setArguments(args);
            return instance;
        }
    }
}
