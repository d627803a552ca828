/*
 * Runs the invite flow for a shopping list whose title and gid arrive as arguments. The user types
 * an email and the look-up button hands it to CheckEmailClickListener with a UserRepo. sendInvite
 * asks ShoppingListRepo whether the looked-up email is already on the list, and shareInviteLink
 * builds a short dynamic link to the list instead. The static helpers take the dialog as a
 * parameter so listeners can call them, and they read the public fields set in onCreateDialog, so
 * onCreateDialog must run first.
 */
package com.welrotor.diamondcoming.shopperslist.Dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.welrotor.diamondcoming.shopperslist.R;

import app.data.repo.ShoppingListRepo;
import app.data.repo.UserRepo;
import app.dialog.CheckEmailClickListener;
import app.dialog.ShareInviteLinkClickListener;
import app.dialog.InviteInAnimationListener;
import app.dialog.InviteCancelClickListener;
import app.dialog.InviteLinkListener;
import app.dialog.SendInviteClickListener;
import app.dialog.InviteUserToggleListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinksImpl;
import com.google.firebase.dynamiclinks.internal.CreateShortDynamicLinkImpl;
import com.google.firebase.FirebaseApp;

public class InviteDialog extends DialogFragment {

    public AlertDialog.Builder dialogBuilder;
    public EditText emailInput;
    public EditText messageInput;
    public Button lookUpButton;

    public ScrollView inviteForm;

    public ViewGroup userFoundContainer;
    public LinearLayout emailNotFoundMessage;
    public TextView userEmailText;
    public TextView inviteUserText;
    public Button cancelButton;
    public Button shareLinkButton;
    public Button inviteButton;

    public String email;
    public String shoppingListTitle;
    public String listGid;

    public DatabaseReference repository;

    /**
     * Slides the user-found panel out to the right while sliding the invite form in from the
     * right; events of the incoming animation go to InviteInAnimationListener. Both views must
     * already be bound.
     */
    public static void animateViews(InviteDialog self) {
        Animation outAnim = AnimationUtils.loadAnimation(self.getContext(), R.anim.fragment_slide_out_right);

        Animation inAnim = AnimationUtils.loadAnimation(self.getContext(), R.anim.fragment_slide_in_right);

        inAnim.setAnimationListener(new InviteInAnimationListener(self));

        self.userFoundContainer.startAnimation(outAnim);
        self.inviteForm.startAnimation(inAnim);
    }

    /**
     * Passes email and listGid to checkUserInShoppingList. InviteUserToggleListener gets the outcome
     * along with the same repo instance.
     */
    public static void sendInvite(InviteDialog self) {
        // No user has been looked up yet, so there is nobody to invite.
        if (self.email == null) {
            return;
        }
        // A fresh repo over the dialog's database root is made on every call.
        ShoppingListRepo repo = new ShoppingListRepo(self.repository);

        repo.checkUserInShoppingList(self.email, self.listGid, new InviteUserToggleListener(self, repo));
    }

    public static void shareInviteLink(InviteDialog self) {
        // Builds a short dynamic link to the list; the result goes to InviteLinkListener

        Log.v("CallingInvite", "Invite...");

        // The cast to FirebaseDynamicLinksImpl gives access to its api field, which the request is
        // sent through at the end.
        FirebaseDynamicLinksImpl linksImpl = (FirebaseDynamicLinksImpl) FirebaseDynamicLinks.getInstance();

        Bundle builderParams = new Bundle();
        FirebaseApp.getInstance();
        FirebaseApp app = FirebaseApp.getInstance();
        app.checkNotDeleted();
        // The API key is read from the default FirebaseApp's options; checkNotDeleted is called on
        // it first.
        builderParams.putString("apiKey", app.getOptions().getApiKey());

        Bundle parameters = new Bundle();
        builderParams.putBundle("parameters", parameters);
        // The deep link embeds the list gid as the gid query parameter.
        parameters.putParcelable("link", Uri.parse("https://www.app.example/?gid=" + self.listGid));

        // A "domain" entry, with the scheme stripped, is added only when the prefix matches one of
        // the two host patterns; domainUriPrefix is set in every case.
        if ("https://links.example".matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$")
                || "https://links.example".matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$")) {
            builderParams.putString("domain", "https://links.example".replace("https://", ""));
        }
        builderParams.putString("domainUriPrefix", "https://links.example");

        FirebaseApp.getInstance();
        Bundle androidParameters = new Bundle();
        FirebaseApp packageApp = FirebaseApp.getInstance();
        packageApp.checkNotDeleted();
        // The app's package name goes under "apn" and is merged into the nested parameters bundle.
        androidParameters.putString("apn", packageApp.getApplicationContext().getPackageName());
        parameters.putAll(androidParameters);

        // These checks run before the request is sent: a missing API key throws, and so does an
        // empty domainUriPrefix when no dynamicLink entry exists.
        if (builderParams.getString("apiKey") == null) {
            throw new IllegalArgumentException("Missing API key. Set with setApiKey().");
        }
        Uri dynamicLink = (Uri) builderParams.getParcelable("dynamicLink");
        if (TextUtils.isEmpty(builderParams.getString("domainUriPrefix")) && dynamicLink == null) {
            throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().");
        }

        // The request is sent through the api object; addOnCompleteListener with the activity ties
        // InviteLinkListener to that activity's lifecycle, and the listener receives the resulting
        // task.
        linksImpl.api.doCall(1, new CreateShortDynamicLinkImpl(builderParams))
                .addOnCompleteListener(self.getActivity(), new InviteLinkListener(self));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialogBuilder =
                new AlertDialog.Builder(getActivity());

        FrameLayout root = (FrameLayout) getActivity().getLayoutInflater()
                .inflate(R.layout.invite_dialog, null);

        // getArguments must be non-null with both keys; a null title makes the replace call below
        // throw.
        shoppingListTitle = getArguments().getString("shopping_list_title");
        listGid = getArguments().getString("shopping_list_gid");

        repository =
                FirebaseDatabase.getInstance().getReference();

        inviteForm = root.findViewById(R.id.invite_form);
        inviteUserText = root.findViewById(R.id.text_invite_user);
        emailInput = root.findViewById(R.id.textEmail);
        lookUpButton = root.findViewById(R.id.buttonLookUp);
        userFoundContainer = root.findViewById(R.id.user_found);
        userEmailText = root.findViewById(R.id.user_email);
        cancelButton = root.findViewById(R.id.cancel_invite);
        inviteButton = root.findViewById(R.id.button_invite_user);
        emailNotFoundMessage = root.findViewById(R.id.email_not_found_message);
        messageInput = root.findViewById(R.id.message_invite);
        shareLinkButton = root.findViewById(R.id.share_invite_link);

        // The not-found message starts hidden, and the focus and text listeners below hide it
        // again whenever the email field gains or loses focus or its text changes, so it only
        // shows until the user touches the field.
        emailNotFoundMessage.setVisibility(View.GONE);

        // The invite_user string's [budget] placeholder is replaced with the list title.
        inviteUserText.setText(getContext()
                .getString(R.string.invite_user).replace("[budget]", shoppingListTitle));

        emailInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                emailNotFoundMessage.setVisibility(View.GONE);
            }
        });

        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                emailNotFoundMessage.setVisibility(View.GONE);
            }
        });

        // CheckEmailClickListener gets a UserRepo over the same database root as the rest of the
        // dialog.
        UserRepo userRepo = new UserRepo(repository);

        lookUpButton.setOnClickListener(new CheckEmailClickListener(this, userRepo));

        cancelButton.setOnClickListener(new InviteCancelClickListener(this));

        inviteButton.setOnClickListener(new SendInviteClickListener(this));

        shareLinkButton.setOnClickListener(new ShareInviteLinkClickListener(this));

        dialogBuilder
                .setView(root);

        return dialogBuilder.create();
    }
}
