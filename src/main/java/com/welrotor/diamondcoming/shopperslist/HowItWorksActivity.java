package com.welrotor.diamondcoming.shopperslist;

import android.app.backup.BackupManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.auth.FirebaseAuth;
import com.rd.PageIndicatorView;

import com.google.firebase.auth.FirebaseUser;

import m.b.k.k_2;
import m.m.d.x;

/**
 * Onboarding pager. Its exit and continue buttons both lead to the same routing.
 */
public class HowItWorksActivity extends k_2 {
    public ViewPager pager;
    public Button exitButton,continueButton;
    public     m.c0.a.a pagerAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppThemeBlue);
        setContentView(R.layout.activity_how_it_works);
        pager = (ViewPager) findViewById(R.id.pager);
        exitButton = findViewById(R.id.exit_button);
        continueButton = findViewById(R.id.continue_button);
        pagerAdapter = new OnboardingPagerAdapter(K());
        pager.setAdapter(pagerAdapter);
        PageIndicatorView pageIndicatorView = findViewById(R.id.page_indicator_view_id);
        pageIndicatorView.setViewPager(pager);


        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HowItWorksActivity.navigateOnStart(HowItWorksActivity.this);

            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HowItWorksActivity.navigateOnStart(HowItWorksActivity.this);

            }
        });
    }

    /**
     * On the first page, Back goes to k_3.b(). On later pages it moves one page back instead of
     * leaving.
     */
    @Override
    public void onBackPressed() {

        if (pager.getCurrentItem() == 0) {
            k_3.b();
        } else {
            // go to the previous step

            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }

    }

    /**
     * The first ever call goes to FirstSignUpActivity. After that, no current user means
     * SignInToContinueActivity, and otherwise MainActivity.
     */
    public static void navigateOnStart(HowItWorksActivity activity) {

        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = auth.getCurrentUser();
        boolean neverSignIn = false;
        Context context = activity.getApplicationContext();
        SharedPreferences sp = context.getSharedPreferences("ShoppersList", 0);
        SharedPreferences.Editor editor = sp.edit();
        Intent loadActivity;
        BackupManager bm = new BackupManager(context);
        // Defaults to true, so a missing key counts as the first run.
        neverSignIn = sp.getBoolean("pref_never_sign_in", true);
        if (neverSignIn) {
            editor.putBoolean("pref_never_sign_in", false);
            // commit writes synchronously, so the flag is stored before leaving. Later calls skip
            // the sign-up screen.
            editor.commit();
            loadActivity = new Intent(activity, FirstSignUpActivity.class);
        } else if (currentUser == null) {
            loadActivity = new Intent(activity, SignInToContinueActivity.class);
        } else {
            loadActivity = new Intent(activity, MainActivity.class);
        }

        activity.startActivity(loadActivity);
        activity.finish();
    }
    /**
     * Gives the four walkthrough pages, each a ScreenSlidePageFragment with its "position".
     */
    public class OnboardingPagerAdapter extends x {

        public OnboardingPagerAdapter(m.m.d.q_2 fm) {
            super(fm);
        }

        @Override
        public androidx.fragment.app.Fragment getItem(int position) {
            Bundle args = new Bundle();
            args.putInt("position", position);
            return ScreenSlidePageFragment.newInstance(args);
        }

        @Override
        public int getCount() {
            return 4;
        }


    }
}
