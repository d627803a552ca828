/*
 * Click listener that holds a row position and only logs it on tap; the adapter argument is not
 * kept.
 */
package app.shoppinglist.ui;

import android.util.Log;
import android.view.View;

public class ItemPositionClickListener implements View.OnClickListener {
    public final int position;

    public ItemPositionClickListener(ListItemAdapter adapter, int position) {
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Log.v("ItemClicked", "PP:" + this.position);

    }
}
