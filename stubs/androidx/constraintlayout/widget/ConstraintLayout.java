// Stand-in for androidx.constraintlayout.widget.ConstraintLayout: a vertical LinearLayout (no
// constraints are solved; children stack one under another).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ConstraintLayout extends LinearLayout {

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
