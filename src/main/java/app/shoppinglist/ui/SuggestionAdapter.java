/*
 * Shows suggestion strings as tappable rows; a tap copies the text into one of two edit fields of
 * the ShoppingListFragment held in the static host, then hides and empties the suggestion list.
 * host must be set to a ShoppingListFragment before any tap, since onClick casts it.
 */
package app.shoppinglist.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrotor.diamondcoming.shopperslist.R;
import com.welrotor.diamondcoming.shopperslist.ShoppingListFragment;

import java.util.ArrayList;

public class SuggestionAdapter extends RecyclerView.Adapter {
  /**
   * Static, so every instance shares it and reaches the same fragment.
   */
  public static SuggestionHost host;
  public ArrayList<String> suggestions;

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
  {
    SuggestionViewHolder holder = (SuggestionViewHolder)viewHolder;
    holder.title.setText(this.suggestions.get(position));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    // Inflated without a parent, so layout parameters on the XML root are not applied.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.auto_complete, null);
    return new SuggestionViewHolder(view);
  }

  public SuggestionAdapter(Context context, ArrayList<String> suggestions)
  {
    this.suggestions = suggestions;
  }

  @Override
  public int getItemCount()
  {
    return this.suggestions.size();
  }

  public interface SuggestionHost
  {
  }

  public class SuggestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
  {
    public TextView title;

    public SuggestionViewHolder(View itemView)
    {
      super(itemView);
      itemView.setOnClickListener(this);
      this.title = itemView.findViewById(R.id.title);
    }

    @Override
    public void onClick(View view)
    {
      ShoppingListFragment host = ((ShoppingListFragment)SuggestionAdapter.host);
      // The position is read at tap time, so it refers to the row's current place in suggestions.
      String suggestion = SuggestionAdapter.this.suggestions.get(getAdapterPosition());
      // A searchSource of 0 fills the category description and any other value fills the new-item
      // description; either way the cursor moves to the end of the text.
      if (host.searchSource == 0) {
        host.categoryDescriptionEdit.setText(suggestion);
        host.categoryDescriptionEdit.setSelection(host.categoryDescriptionEdit.length());
      } else {
        host.newItemDescriptionEdit.setText(suggestion);
        host.newItemDescriptionEdit.setSelection(host.newItemDescriptionEdit.length());
      }
      host.suggestionList.setVisibility(View.GONE);
      // Replaces the fragment adapter's list with an empty one and redraws it.
      host.suggestionAdapter.suggestions = new ArrayList<>();
      host.suggestionAdapter.notifyDataSetChanged();
    }
  }
}
