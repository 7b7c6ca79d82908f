// Stand-in for the Douyin open SDK (not served by any registry): a plain dialog with the two
// content pages, an agree box that unlocks confirm, and cancel; it tells the listener which one
// the user took and logs the authorize outcome it is given.
package com.bytedance.sdk.open.aweme.openverifiedexchange.ui;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.sdk.open.aweme.openverifiedexchange.OpenVerifiedExchangeLauncher;
import com.bytedance.sdk.open.aweme.openverifiedexchange.domain.model.VerifiedExchangeModel;
import com.bytedance.sdk.open.aweme.openverifiedexchange.ui.fragment.VerifiedExchangeAFragment;
import com.bytedance.sdk.open.aweme.openverifiedexchange.ui.fragment.VerifiedExchangeBFragment;
import com.bytedance.sdk.open.aweme.openverifiedexchange.ui.util.DuxCheckBox;

public class VerifiedExchangeBottomSheetDialogFragment extends DialogFragment {
    private static final String TAG = "VerifiedExchangeSheet";
    private VerifiedExchangeModel model;
    private OpenVerifiedExchangeLauncher.DialogResultListener listener;

    public static VerifiedExchangeBottomSheetDialogFragment show(FragmentManager manager, VerifiedExchangeModel model,
            boolean orientationPortrait, String clientKey, String hostName, int clientType, int clientAppType,
            OpenVerifiedExchangeLauncher.DialogResultListener listener) {
        VerifiedExchangeBottomSheetDialogFragment fragment = new VerifiedExchangeBottomSheetDialogFragment();
        fragment.model = model;
        fragment.listener = listener;
        fragment.show(manager, TAG);
        return fragment;
    }

    public static int dp2px(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics()));
    }

    public void mobResult(boolean success, int code, String msg) {
        Log.i(TAG, "authorize " + success + " [" + code + "]" + msg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout pageA = new FrameLayout(getActivity());
        pageA.setId(View.generateViewId());
        FrameLayout pageB = new FrameLayout(getActivity());
        pageB.setId(View.generateViewId());
        root.addView(pageA);
        root.addView(pageB);
        DuxCheckBox agree = new DuxCheckBox(getActivity());
        Button confirm = new Button(getActivity());
        confirm.setText(android.R.string.ok);
        confirm.setEnabled(false);
        agree.setOnCheckedChangeListener(confirm::setEnabled);
        Button cancel = new Button(getActivity());
        cancel.setText(android.R.string.cancel);
        confirm.setOnClickListener(v -> listener.onConfirm());
        cancel.setOnClickListener(v -> listener.onCancel());
        root.addView(agree);
        root.addView(confirm);
        root.addView(cancel);
        getChildFragmentManager().beginTransaction()
                .add(pageA.getId(), VerifiedExchangeAFragment.inst(model, null))
                .add(pageB.getId(), VerifiedExchangeBFragment.inst(model, agreementPrefix -> { }))
                .commit();
        return root;
    }
}
