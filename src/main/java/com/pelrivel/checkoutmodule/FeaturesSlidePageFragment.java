/*
 * Shows up to four feature rows on one page, each filled from a string argument. onCreateView
 * inflates the page, finds each row's container and text view, and copies the arguments mContent1
 * to mContent4 into the content fields. onViewCreated, which runs after it, reveals each row whose
 * text is non-empty and sets its text, so the fields must be filled before that second step.
 */
package com.pelrivel.checkoutmodule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.checkout.module.Layouts;
import app.drawable.ViewIds;

public class FeaturesSlidePageFragment extends Fragment {

    public LinearLayout feature1Layout, feature2Layout, feature3Layout, feature4Layout;
    public TextView feature1Text, feature2Text, feature3Text, feature4Text;

    /**
     * Starting as empty strings means onViewCreated always has a non-null value to call length()
     * on, even when the fragment was created without an arguments bundle.
     */
    public String content1 = "", content2 = "", content3 = "", content4 = "";

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        ViewGroup rootView = (ViewGroup) inflater.inflate(Layouts.fragment_features_slide_page, container, false);

        feature1Layout = (LinearLayout) rootView.findViewById(ViewIds.feature_1);
        feature1Text = (TextView) rootView.findViewById(ViewIds.text_feature_1);

        feature2Layout = (LinearLayout) rootView.findViewById(ViewIds.feature_2);
        feature2Text = (TextView) rootView.findViewById(ViewIds.text_feature_2);

        feature3Layout = (LinearLayout) rootView.findViewById(ViewIds.feature_3);
        feature3Text = (TextView) rootView.findViewById(ViewIds.text_feature_3);

        feature4Layout = (LinearLayout) rootView.findViewById(ViewIds.feature_4);
        feature4Text = (TextView) rootView.findViewById(ViewIds.text_feature_4);

        // A missing key falls back to "" through getString's default, so a bundle holding only
        // mContent1 and mContent3 shows just rows 1 and 3.
        if (getArguments() != null) {
            content1 = getArguments().getString("mContent1", "");
            content2 = getArguments().getString("mContent2", "");
            content3 = getArguments().getString("mContent3", "");
            content4 = getArguments().getString("mContent4", "");

        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A row is only ever made visible here, never hidden, so an empty string leaves that row
        // as the inflated layout defines it.
        if (content1.length() > 0) {
            feature1Layout.setVisibility(View.VISIBLE);
            feature1Text.setText(content1);
        }

        if (content2.length() > 0) {
            feature2Layout.setVisibility(View.VISIBLE);
            feature2Text.setText(content2);
        }

        if (content3.length() > 0) {
            feature3Layout.setVisibility(View.VISIBLE);
            feature3Text.setText(content3);
        }

        if (content4.length() > 0) {
            feature4Layout.setVisibility(View.VISIBLE);
            feature4Text.setText(content4);
        }
    }
}
