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

/**
 * Font picker. The row at position i is drawn in fontFiles[i], so the list must have at most four
 * entries, in the same order as fontFiles.
 */
public class FontAdapter extends ArrayAdapter<BackupParcel> {
  public Context context;
  public String[] fontFiles = {
  "DancingScript-Regular.ttf", "Roboto-Light.ttf", "Roboto-Thin.ttf", "RobotoSlab-Thin.ttf"};

  public FontAdapter(Context paramContext, int paramInt, List<BackupParcel> paramList) {
    super(paramContext, paramInt, paramList);
    this.context = paramContext;
  }

  @Override
  public View getView(int i, View convertView, ViewGroup parent) {
    BackupParcel listSettingsBackup = getItem(i);
    StringBuilder hh = new StringBuilder();
    hh.append("");
    hh.append(listSettingsBackup.checked);
    Log.v("comboBox", hh.toString());

    // The active or inactive layout is chosen when inflating; getItemViewType makes the list reuse
    // a convertView only for a row of the same checked state.
    if (convertView == null) {
      int layout = R.layout.combo_box_item;
      if (listSettingsBackup.checked) {
        layout = R.layout.combo_box_item_active;
      }
      convertView = LayoutInflater.from(getContext()).inflate(layout, null);
    }

    TextView name = (TextView) convertView.findViewById(R.id.name);
    if (name != null) {
      name.setText(listSettingsBackup.name);
    }

    // Creates the typeface from assets on every getView call.
    name.setTypeface(Typeface.createFromAsset(this.context.getAssets(), fontFiles[i]));
    return convertView;
  }

  @Override
  public int getViewTypeCount() {
    return 2;
  }

  @Override
  public int getItemViewType(int i) {
    return getItem(i).checked ? 1 : 0;
  }
}
