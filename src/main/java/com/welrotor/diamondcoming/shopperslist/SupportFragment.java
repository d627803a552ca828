/*
 * Support screen that shows the app version and wires four taps: premium, review, email and
 * how-it-works. onCreateView inflates the views and loads an alpha animation. onViewCreated runs
 * after it, sets the title and attaches the click handlers, and each handler plays that animation
 * on the tapped view before acting. The premium button is made visible only when AppUtils reports
 * the user is not premium. Its handler picks a checkout screen class by name at run time, based on
 * the version name.
 */
package com.welrotor.diamondcoming.shopperslist;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pelrivel.ismbasescreens.base.BaseFragment;

import app.dialog.AskFeedbackDialog;

import app.util.AppUtils;

import kotlin.text.StringsKt;

public class SupportFragment extends BaseFragment {

    public View rootView;
    public TextView reviewText, emailText, howItWorksText;
    public Button premiumButton;
    public String fragmentTag = "AboutFragment";
    /**
     * The field is static, so each inflation replaces the animation set shared by all instances.
     * Each handler sets its tapped view as the target before starting it.
     */
    public static AnimatorSet clickAnimator;

    @Override
    public String getFragmentTitle() {
        return fragmentTag;
    }

    @Override
    public boolean consumesBackPress() {
        Log.v("iSaveMoney", "About consuming back button ");
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_support, container, false);
        reviewText = rootView.findViewById(R.id.get_review);
        emailText = rootView.findViewById(R.id.get_email);
        howItWorksText = rootView.findViewById(R.id.how_it_work);
        premiumButton = rootView.findViewById(R.id.my_premium);

        TextView versionNumber = rootView.findViewById(R.id.version_number);


        // Loaded here, before onViewCreated, because every click handler there uses it.
        clickAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.property_alpha_animator);

        try {
            // The label reads "GoShopper version " plus the package's versionName. If the package
            // lookup throws NameNotFoundException, it shows just "GoShopper".
            versionNumber.setText(new StringBuilder().append("GoShopper version ").append(getContext()
                    .getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName).toString());
        } catch (PackageManager.NameNotFoundException e) {
            versionNumber.setText("GoShopper");
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        backHandler.setMenuItems(new int[0]);
        backHandler.setTitle(x(R.string.support_title), false);

        // When the user is premium, the button keeps whatever visibility the layout gives it and
        // gets no handler.
        if (!AppUtils.isPremium(getContext())) {
            premiumButton.setVisibility(View.VISIBLE);
            premiumButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = getContext();
                    Activity activity = getActivity();
                    try {
                        Class<?> checkoutClass;
                        // The package name comes from the activity; the version name it returns
                        // decides which checkout screen opens.
                        String appVersion = context.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;

                        Intent intent;
                        // indexOf is called with ignoreCase false, so the marker must match in
                        // lower case. For example, a version name containing "huawei" selects the
                        // first class, and any other name, or a null one, selects the second.
                        if (appVersion != null && StringsKt.indexOf(appVersion, "huawei", 0, false) > -1) {
                            checkoutClass = Class.forName("com.welrotor.diamondcoming.huaweicheckoutmodule.HuaweiCheckoutActivity");
                        } else {
                            checkoutClass = Class.forName("com.pelrivel.checkoutmodule.UnlockFeaturesActivity");
                        }

                        intent = new Intent(context, checkoutClass);
                        intent.putExtra("premium", true);
                        // If the class lookup fails, ClassNotFoundException is caught and printed,
                        // so nothing opens and the screen stays as it is.
                        activity.startActivity(intent);

                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        reviewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickAnimator.setTarget(view);
                clickAnimator.start();
                DialogFragment newFragment = new AskFeedbackDialog();
                // The feedback dialog is shown with no arguments under the tag "AskFeedBack".
                newFragment.setArguments(null);
                newFragment.show(getActivity().getFragmentManager(), "AskFeedBack");
            }
        });

        emailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickAnimator.setTarget(view);
                clickAnimator.start();
                // ACTION_SEND with type text/plain, wrapped in a chooser, lets the user pick any
                // app that can send text. The address and subject are filled in ahead of time.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"help@listapp.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, x(R.string.review_send_feedback));
                startActivity(Intent.createChooser(intent, x(R.string.review_feedback_header)));
            }
        });


        howItWorksText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickAnimator.setTarget(view);
                clickAnimator.start();
                Intent newActivity;
                newActivity = new Intent(getActivity(), HowItWorksActivity.class);
                startActivity(newActivity);
            }
        });
    }
}
