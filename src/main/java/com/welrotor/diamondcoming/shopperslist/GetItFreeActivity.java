/*
 * Asks the user to leave a store review, themed from the saved theme choice. "No thanks" just
 * closes the activity. The review button opens the app's store page, falls back to a web link, and
 * records in prefs that feedback was asked.
 */
package com.welrotor.diamondcoming.shopperslist;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.data.util.PrefsStore;
import app.dialog.BaseDialogFragment;

import androidx.appcompat.app.AppCompatActivity;

public class GetItFreeActivity extends AppCompatActivity implements BaseDialogFragment.DismissListener {
    public Button giveReviewButton;
    public Button noThanksButton;
    public PrefsStore prefs;
    /**
     * Required by BaseDialogFragment.DismissListener; the result bundle is ignored.
     */
    @Override
    public void onDismissed(Bundle result){};
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new PrefsStore(getApplicationContext());
        // Uses the same mapping as the sign-up screen: 1 to 4 pick a colour theme, and any other
        // value stays orange.
        int dayTheme = R.style.AppThemeOrange;
        if(prefs.getThemeChoice() ==1)
            dayTheme = R.style.AppThemeBlueGrey;
        else if(prefs.getThemeChoice() ==2)
            dayTheme = R.style.AppThemePurple;
        else if(prefs.getThemeChoice() ==3)
            dayTheme = R.style.AppThemeBlue;
        else if(prefs.getThemeChoice() ==4)
            dayTheme = R.style.AppThemeGreen;
        setTheme(dayTheme);
        setContentView(R.layout.activity_get_it_free);
        giveReviewButton = findViewById(R.id.give_review);
        noThanksButton = findViewById(R.id.no_thanks);
        noThanksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                GetItFreeActivity.this.finish();




            }
        });
        giveReviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final String appPackageName = getApplicationContext().getPackageName();
                final Uri marketUri = Uri.parse("market://details?id=" + appPackageName);

                Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);

                // NO_HISTORY keeps the store screen off the back stack once the user leaves it.
                // NEW_DOCUMENT with MULTIPLE_TASK opens it as its own task entry. The fallback
                // intent below carries none of these flags.
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                );
                try {
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
                // Runs only if one of the two launches returned without throwing; an exception
                // from the fallback skips it.
                prefs.setAskedFeedback(true);
            }
        });

    }
}
