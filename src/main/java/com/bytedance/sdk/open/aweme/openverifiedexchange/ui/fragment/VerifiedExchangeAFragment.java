/*
 * Shows content template A of an authorization page: a shared fragment from inst() inflates its
 * layout and fills it in onViewCreated from the stored model. It loads two icons from URLs, sets
 * the host name and a formatted source line as the two titles, and adds one row per description
 * string. After the first layout pass, the first title's maximum width is capped so it leaves room
 * for the second title plus a 32.0F margin.
 */
package com.bytedance.sdk.open.aweme.openverifiedexchange.ui.fragment;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.open.aweme.commonbase.ImageUtils;
import com.bytedance.sdk.open.aweme.core.image.LoadImageOptions;
import com.bytedance.sdk.open.aweme.openverifiedexchange.domain.model.VerifiedExchangeModel;
import com.bytedance.sdk.open.aweme.openverifiedexchange.ui.VerifiedExchangeBottomSheetDialogFragment;
import com.bytedance.sdk.open.aweme.openverifiedexchange.ui.VerifiedExchangeScopeDesItem;
import com.bytedance.ttgame.tob.framework.dynamic_r.DynamicR;

import jaldalix.android.support.annotation.NonNull;
import jaldalix.android.support.annotation.Nullable;

/**
 * 授权页内容A模版
 */
public class VerifiedExchangeAFragment extends Fragment {
    /**
     * One instance is shared until it is destroyed. inst() hands it out and creates a new one only
     * after the shared one has been destroyed.
     */
    private static volatile VerifiedExchangeAFragment INSTANCE;
    public interface VerifiedExchangeAFragmentListener {
    }

    VerifiedExchangeModel dataModel;
    VerifiedExchangeAFragmentListener listener;

    /**
     * Returns the shared fragment and overwrites its model and listener, so the last caller's
     * data wins. dataModel must be set before the view is created, because onViewCreated reads it
     * without a check.
     */
    public static VerifiedExchangeAFragment inst(VerifiedExchangeModel dataModel,VerifiedExchangeAFragmentListener listener) {
        // Double-checked locking: the unlocked check skips the lock once an instance exists, and
        // the second check inside the lock stops two racing callers from each creating one.
        if(INSTANCE == null) {
            synchronized (VerifiedExchangeAFragment.class) {
                if(INSTANCE == null) {
                    INSTANCE = new VerifiedExchangeAFragment();
                }
            }
        }
        INSTANCE.dataModel = dataModel;
        INSTANCE.listener = listener;
        return INSTANCE;
    }

    /**
     * Only replaces the reference; a view already built keeps the old values, because the model is
     * read once in onViewCreated.
     */
    public void setDataModel(VerifiedExchangeModel dataModel) {
        this.dataModel = dataModel;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (VerifiedExchangeAFragment.class) {
            // Compared by identity, so destroying an older, replaced instance does not clear a
            // newer shared one.
            if (INSTANCE == this) {
                INSTANCE = null;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The layout id is looked up by name at run time through DynamicR, not taken from a
        // generated R constant.
        View view = inflater.inflate(DynamicR.getResId("openplatform_verified_exchange_content_page_a", "layout"), container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView sourceIcon = view.findViewById(DynamicR.getResId("verified_exchange_source_icon", "id"));
        ImageView hostIcon = view.findViewById(DynamicR.getResId("verified_exchange_host_icon", "id"));
        TextView title = view.findViewById(DynamicR.getResId("verified_exchange_page_a_title", "id"));
        TextView titleB = view.findViewById(DynamicR.getResId("verified_exchange_page_a_title_b", "id"));
        LinearLayout desLayout = view.findViewById(DynamicR.getResId("verified_exchange_scope_des", "id"));

        // Widths are zero until layout has run, so the cap is computed in a global layout callback
        // rather than directly here.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the cap is set only once;
                // removeOnGlobalLayoutListener exists from API 16 (JELLY_BEAN), and older versions
                // use the deprecated name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int viewWidth = view.getWidth();
                int titleBWidth = titleB.getWidth();
                // Example: with a 1000 px view, a 300 px second title and dp2px(32.0F) giving 96
                // px, the cap is 604 px. If the second title alone were 950 px, the result of -46
                // is clamped to 0.
                int titleMax = viewWidth - titleBWidth - VerifiedExchangeBottomSheetDialogFragment.dp2px(32.0F);
                titleMax = titleMax >= 0 ? titleMax : 0;
                title.setMaxWidth(titleMax);
            }
        });

        LoadImageOptions hostIconOptions = new LoadImageOptions(dataModel.getHostIconURL(), hostIcon);
        ImageUtils.loadImage(getActivity(), hostIconOptions );
        LoadImageOptions sourceIconOptions = new LoadImageOptions(dataModel.getSourceIconURL(), sourceIcon);
        ImageUtils.loadImage(getActivity(), sourceIconOptions );
        title.setText(dataModel.getHostName());
        // The source name fills the placeholder in the string resource, while the first title
        // holds the host name alone.
        titleB.setText(getContext().getString(DynamicR.getResId("openplatform_verified_exchange_page_a_title_b", "string"), dataModel.getSourceName()));
        String[] descArr = dataModel.getDesc();

        // Adds one scope row per description string, in array order; an empty array adds no rows.
        for(String desText : descArr) {
            VerifiedExchangeScopeDesItem item = new VerifiedExchangeScopeDesItem(getContext());
            item.setText(desText);
            desLayout.addView(item);
        }
    }
}
