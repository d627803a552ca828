/*
 * Shows BackupParcel entries in a dropdown. Each row displays the entry's name in one of two
 * layouts, picked by its checked flag, at a text size that depends on the row's position.
 * getViewTypeCount and getItemViewType split rows into two view types, so a recycled view passed
 * to getView already has the layout that matches the entry's checked state.
 */
package app.shoppinglist.ui;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.support.backup.BackupParcel;

import com.welrotor.diamondcoming.shopperslist.R;

import java.util.List;

public class ComboBoxAdapter extends ArrayAdapter<BackupParcel>{

	public int[] textSizes=new int[]{12,14,16,18,24};

	public ComboBoxAdapter(Context context, int resource, List<BackupParcel> objects) {
		super(context, resource, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BackupParcel entry = getItem(position);
		Log.v("comboBox", ""+entry.checked);
		// The checked layout is chosen when a view is inflated; getItemViewType makes the list
		// reuse a view only for a row of the same checked state.
		if (convertView == null) {
			LayoutInflater layoutInflater = LayoutInflater.from(getContext());	
			convertView = layoutInflater.inflate(entry.checked?R.layout.combo_box_item_active:R.layout.combo_box_item, null);	
		}
		TextView tv = convertView.findViewById(R.id.name);
		if (tv != null)
			tv.setText(entry.name);
		// The row position indexes textSizes directly, so row 0 shows at 12sp and row 3 at 18sp.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizes[position]);
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).checked ? 1 : 0;
	}
}
