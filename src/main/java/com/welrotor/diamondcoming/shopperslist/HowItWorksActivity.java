/*
 * Runs a four-page walkthrough in a ViewPager with a page indicator, then sends the user onward.
 * Exit and Continue both call navigateOnStart, which picks the next screen from a saved first-run
 * flag and the current sign-in state, then closes the walkthrough. Back steps through the pages
 * before it leaves.
 */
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

public class HowItWorksActivity extends AppCompatActivity {
    public ViewPager pager;
    public Button exitButton,continueButton;
    public     PagerAdapter pagerAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Always uses the blue theme; the saved theme choice is not read here.
        setTheme(R.style.AppThemeBlue);
        setContentView(R.layout.activity_how_it_works);
        pager = findViewById(R.id.pager);
        exitButton = findViewById(R.id.exit_button);
        continueButton = findViewById(R.id.continue_button);
        pagerAdapter = new OnboardingPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        PageIndicatorView pageIndicatorView = findViewById(R.id.page_indicator_view_id);
        // The indicator is bound after the adapter is set, so it sees the page count of four.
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
     * On the first page, Back goes to getOnBackPressedDispatcher().onBackPressed(). On later pages
     * it moves one page back instead of leaving.
     */
    @Override
    public void onBackPressed() {

        if (pager.getCurrentItem() == 0) {
            getOnBackPressedDispatcher().onBackPressed();
        } else {
            // go to the previous step

            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }

    }

    /**
     * On the first call, "pref_never_sign_in" reads its default true, is set to false, and
     * FirstSignUpActivity opens. Later calls open SignInToContinueActivity when no one is signed
     * in, otherwise MainActivity. For example, a second pass with a signed-in user leads to
     * MainActivity.
     */
    public static void navigateOnStart(HowItWorksActivity activity) {

        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = auth.getCurrentUser();
        boolean neverSignIn = false;
        Context context = activity.getApplicationContext();
        // Mode 0 is MODE_PRIVATE. This is the "ShoppersList" preferences file that holds the
        // first-run flag.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ShoppersList", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Intent nextScreen;
        BackupManager backupManager = new BackupManager(context);
        neverSignIn = sharedPreferences.getBoolean("pref_never_sign_in", true);
        if (neverSignIn) {
            editor.putBoolean("pref_never_sign_in", false);
            // commit writes synchronously, so the flag is saved before the next screen starts.
            editor.commit();
            nextScreen = new Intent(activity, FirstSignUpActivity.class);
        } else if (currentUser == null) {
            nextScreen = new Intent(activity, SignInToContinueActivity.class);
        } else {
            nextScreen = new Intent(activity, MainActivity.class);
        }

        activity.startActivity(nextScreen);
        // Finishing removes the walkthrough from the back stack, so Back from the next screen does
        // not return to it.
        activity.finish();
    }
    /**
     * Gives the four walkthrough pages, each a ScreenSlidePageFragment with its "position".
     */
    public class OnboardingPagerAdapter extends FragmentStatePagerAdapter {

        public OnboardingPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public androidx.fragment.app.Fragment getItem(int position) {
            // Each call builds a new fragment whose arguments hold only the position, 0 to 3.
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
