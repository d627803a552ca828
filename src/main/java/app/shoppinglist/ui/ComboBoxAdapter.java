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

	public ComboBoxAdapter(Context ctx, int txtViewResourceId, List<BackupParcel> objects) {
		super(ctx, txtViewResourceId, objects);
	}

	@Override
	public View getView(int pos, View cnvtView, ViewGroup prnt) {
		// The position indexes textSizes, so at most five entries fit: row 0 gets 12sp and row 4
		// gets 24sp.
		BackupParcel recipe = getItem(pos);
		Log.v("comboBox", ""+recipe.checked);
		// The checked layout is chosen when a view is inflated; getItemViewType makes the list
		// reuse a view only for a row of the same checked state.
		if (cnvtView == null) {
			LayoutInflater layoutInflater = LayoutInflater.from(getContext());	
			cnvtView = layoutInflater.inflate(recipe.checked?R.layout.combo_box_item_active:R.layout.combo_box_item, null);	
		}
		TextView tv = cnvtView.findViewById(R.id.name);
		if (tv != null)
			tv.setText(recipe.name);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizes[pos]);
		return cnvtView;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int pos) {
		return getItem(pos).checked ? 1 : 0;
	}
}
