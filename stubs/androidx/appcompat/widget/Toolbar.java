// Stand-in for androidx.appcompat.widget.Toolbar: the framework android.widget.Toolbar, so
// AppCompatActivity.setSupportActionBar can make it the activity's action bar.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
