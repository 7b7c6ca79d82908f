/*
 * Shows content template B of the authorization page: a shared fragment from inst() fills in the
 * user name and id from its model and renders an agreement prefix string with styled ranges.
 * Ranges marked with a font=clickable annotation in the string resource get a colour span and an
 * underline span. The finished TextView is then handed to the listener so it can attach further
 * behaviour.
 */
package com.bytedance.sdk.open.aweme.openverifiedexchange.ui.fragment;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Annotation;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.open.aweme.openverifiedexchange.domain.model.VerifiedExchangeModel;
import com.bytedance.ttgame.tob.framework.dynamic_r.DynamicR;

import jaldalix.android.support.annotation.NonNull;
import jaldalix.android.support.annotation.Nullable;

/**
 * 授权页内容B模版
 */
public class VerifiedExchangeBFragment extends Fragment {
    /**
     * One instance is shared until it is destroyed. inst() hands it out and creates a new one only
     * after the shared one has been destroyed.
     */
    private static volatile VerifiedExchangeBFragment INSTANCE;
    public interface VerifiedExchangeBFragmentListener {
        void onViewCreated(TextView agreementPrefix);
    }

    VerifiedExchangeModel dataModel;
    VerifiedExchangeBFragmentListener listener;

    /**
     * Returns the shared fragment and overwrites its model and listener, so the last caller's
     * data wins.
     */
    public static VerifiedExchangeBFragment inst(VerifiedExchangeModel dataModel,VerifiedExchangeBFragmentListener listener) {
        // Double-checked locking, as in template A: only the first caller to get the lock while no
        // instance exists creates one.
        if(INSTANCE == null) {
            synchronized (VerifiedExchangeBFragment.class) {
                if(INSTANCE == null) {
                    INSTANCE = new VerifiedExchangeBFragment();
                }
            }
        }
        INSTANCE.dataModel = dataModel;
        INSTANCE.listener = listener;
        return INSTANCE;
    }

    /**
     * Only replaces the reference; the model is read once in onViewCreated, so a view already
     * built is not updated.
     */
    public void setDataModel(VerifiedExchangeModel dataModel) {
        this.dataModel = dataModel;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (VerifiedExchangeBFragment.class) {
            // Identity check, so destroying a replaced instance leaves a newer shared one in
            // place.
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
        View view = inflater.inflate(DynamicR.getResId("openplatform_verified_exchange_content_page_b", "layout"), container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView agreementPrefix = view.findViewById(DynamicR.getResId("verified_exchange_agreement_prefix_b", "id"));
        TextView userName = view.findViewById(DynamicR.getResId("verified_exchange_user_name", "id"));
        TextView userId = view.findViewById(DynamicR.getResId("verified_exchange_user_id", "id"));
        // dataModel must be set through inst or setDataModel before this runs, because it is read
        // without a check.
        userName.setText(dataModel.getUserName());
        userId.setText(dataModel.getUserID());
        // getText keeps resource markup. The cast needs the string to carry at least one span,
        // because an unstyled resource comes back as a plain String.
        SpannedString text = (SpannedString)this.getText(DynamicR.getResId("openplatform_verified_exchange_agreement_prefix_b", "string"));
        Annotation[] annotations = text.getSpans(0, text.length(), Annotation.class);
        // Annotations are read from the immutable original, and their offsets are reused on this
        // mutable copy, which holds the same text so the positions match.
        SpannableString ss = new SpannableString(text);
        for (Annotation annotation : annotations) {
            // Only annotations with key font and value clickable are styled; any other annotation
            // is left as it is.
            if (annotation.getKey().equals("font") && annotation.getValue().equals("clickable")) {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range out of
                // the span.
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#04498D")), text.getSpanStart(annotation), text.getSpanEnd(annotation), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                UnderlineSpan underline = new UnderlineSpan();
                TextPaint textPaint = new TextPaint();
                textPaint.setColor(Color.TRANSPARENT);
                underline.updateDrawState(textPaint);
                ss.setSpan(underline, text.getSpanStart(annotation), text.getSpanEnd(annotation), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        agreementPrefix.setText(ss);
        // LinkMovementMethod routes taps to clickable spans in the text; without it, such spans
        // get no click events.
        agreementPrefix.setMovementMethod(LinkMovementMethod.getInstance());
        // Called last, after the text and movement method are set, so the listener works on the
        // finished view; the listener must be non-null.
        listener.onViewCreated(agreementPrefix);
    }
}
