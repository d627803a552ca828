/*
 * Shows the contributors of the most recently opened shopping list in a dialog, with instructions
 * that depend on whether the caller owns the list. onCreateDialog sets up a RecyclerView whose
 * adapter starts empty, attaches swipe and undo-click handling, and registers a
 * ContributorsListener on the list's users path in the database. That listener stays registered
 * until onDestroyView removes it, so the query and listener fields link the two methods. The share
 * button calls startSharing through the InviteListener callback and closes the dialog.
 */
package com.welrotor.diamondcoming.shopperslist.Dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrotor.diamondcoming.shopperslist.R;

import java.util.ArrayList;

import app.shopper.handlers.InviteListener;
import app.shoppinglist.ui.ContributorAdapter;
import shopping.model.UserAccount;
import app.data.repo.ShoppingListRepo;
import app.data.repo.UserRepo;
import app.dialog.ContributorSwipeCallback;
import app.dialog.ContributorsListener;
import app.dialog.UndoDeleteClickListener;
import k.d.a.a.swipe.RecyclerItemClickListener;
import k.d.a.a.swipe.SwipeTouchListener;
import app.list.adapter.ViewPositionHelper;
import app.data.util.PrefsStore;
import app.util.AppUtils;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.ValueEventRegistration;

public class ContributorFragment extends DialogFragment {

    public interface ContributorCallback {

    }

    public ContributorCallback listener;

    public ValueEventListener contributorsListener;

    public ContributorAdapter adapter;

    public DatabaseReference repository;

    public Query contributorsQuery;

    public AlertDialog.Builder dialogBuilder;

    public RecyclerView contributorList;

    public ViewGroup contributorsContainer;
    public ViewGroup inviteShareContainer;
    public Button shareNowButton;
    public TextView instructionsView;

    public PrefsStore userPrefs;
    public boolean isOwner = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Bundle args = getArguments();

        // getArguments is used without a null check, so this dialog must be shown with arguments;
        // a missing "is_owner" key counts as not the owner.
        isOwner = args.getBoolean("is_owner", false);

        userPrefs = new PrefsStore(getContext());

        dialogBuilder =
                new AlertDialog.Builder(getActivity());

        repository =
                FirebaseDatabase.getInstance().getReference();

        LinearLayout root = (LinearLayout) getActivity().getLayoutInflater()
                .inflate(R.layout.fragment_contributors, null);

        contributorList = root.findViewById(R.id.contributor_list);
        contributorsContainer = root.findViewById(R.id.contributors);
        inviteShareContainer = root.findViewById(R.id.invite_share);
        shareNowButton = root.findViewById(R.id.share_now);

        instructionsView = root.findViewById(R.id.contributor_instruct);

        if (isOwner)
            instructionsView.setText(getContext().getString(R.string.contributor_intructions));
        else
            instructionsView.setText(getContext().getString(R.string.contributor_intructions_1));

        ArrayList<UserAccount> items = new ArrayList<>();

        contributorList.setHasFixedSize(true);
        contributorList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ContributorAdapter(items, getContext());
        contributorList.setAdapter(adapter);

        // The swipe listener locates rows through ViewPositionHelper and reports swipes to
        // ContributorSwipeCallback, which gets this fragment.
        SwipeTouchListener swipeTouchListener = new SwipeTouchListener<>(
                new ViewPositionHelper(contributorList),
                new ContributorSwipeCallback(this)
        );

        contributorList.setOnTouchListener(swipeTouchListener);
        // The same swipe listener also supplies the scroll listener, so scrolling and swiping are
        // handled by one object; the cast assumes createScrollListener returns a
        // RecyclerView.OnScrollListener.
        contributorList.setOnScrollListener((RecyclerView.OnScrollListener) swipeTouchListener.createScrollListener());

        // UndoDeleteClickListener is given the same swipeTouchListener instance, so row taps can
        // act on the swipe state that listener holds.
        contributorList.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new UndoDeleteClickListener(this, swipeTouchListener)));

        // Resets the adapter to a fresh empty list and redraws it, so the list starts blank before
        // any database callback arrives.
        adapter.contributors = new ArrayList<>();
        adapter.notifyDataSetChanged();

        ShoppingListRepo shoppingListRepo = new ShoppingListRepo(repository);
        UserRepo userRepo = new UserRepo(repository);

        // Which list's contributors are shown comes from the stored recently opened list, not from
        // the dialog arguments.
        String listGid = userPrefs.getRecentlyOpened();

        // Resolves "/<lists node>/<list gid>" against the list repository's reference
        contributorsQuery = AppUtils.childPath(
                AppUtils.begin("/"), ShoppingListRepo.shoppingListUsersPath, "/", listGid, shoppingListRepo.dbRef);

        contributorsListener = new ContributorsListener(this, userRepo);

        // onDestroyView hands this same contributorsListener instance to contributorsQuery.i, so it
        // must stay in its field rather than be rebuilt.
        contributorsQuery
                .addEventRegistration(new ValueEventRegistration(contributorsQuery.repo, contributorsListener, contributorsQuery.getSpec()));

        shareNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    ((InviteListener) listener).mainActivity.startSharing();
                // Cancels the dialog whether or not a callback is set; when one is set, it must be
                // an InviteListener for the cast to succeed.
                getDialog().cancel();
            }
        });

        dialogBuilder.setView(root);

        return dialogBuilder.create();
    }

    /**
     * Removing the listener here stops database updates from reaching ContributorsListener after
     * the dialog's views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Guards against onDestroyView running when onCreateDialog never built the loader.
        if (contributorsQuery != null)
            contributorsQuery.removeEventListener(contributorsListener);
    }
}
