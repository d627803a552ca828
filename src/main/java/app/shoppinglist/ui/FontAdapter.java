/*
 * List adapter for picking a font: each BackupParcel row shows its name drawn in the typeface of
 * the fontFiles entry at the same position. A row's checked flag picks between an active and an
 * inactive layout, and two view types keep recycled rows on the matching layout.
 */
package app.shoppinglist.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welrotor.diamondcoming.shopperslist.R;

import java.util.List;

import app.support.backup.BackupParcel;

public class FontAdapter extends ArrayAdapter<BackupParcel> {
  public Context context;
  /**
   * Indexed by row position, so the adapter must hold at most four entries.
   */
  public String[] fontFiles = {
  "DancingScript-Regular.ttf", "Roboto-Light.ttf", "Roboto-Thin.ttf", "RobotoSlab-Thin.ttf"};

  public FontAdapter(Context context, int resource, List<BackupParcel> fonts) {
    super(context, resource, fonts);
    this.context = context;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    BackupParcel entry = getItem(position);
    Log.v("comboBox", "" + entry.checked);

    // The active or inactive layout is chosen when inflating; getItemViewType makes the list reuse
    // a convertView only for a row of the same checked state.
    if (convertView == null) {
      int layout = R.layout.combo_box_item;
      if (entry.checked) {
        layout = R.layout.combo_box_item_active;
      }
      convertView = LayoutInflater.from(getContext()).inflate(layout, null);
    }

    TextView name = convertView.findViewById(R.id.name);
    if (name != null) {
      name.setText(entry.name);
    }

    // The typeface is loaded from assets again on every getView call.
    name.setTypeface(Typeface.createFromAsset(this.context.getAssets(), fontFiles[position]));
    return convertView;
  }

  @Override
  public int getViewTypeCount() {
    return 2;
  }

  @Override
  public int getItemViewType(int position) {
    // Checked rows are type 1 and others type 0; both stay below the count of 2 returned above.
    return getItem(position).checked ? 1 : 0;
  }
}
