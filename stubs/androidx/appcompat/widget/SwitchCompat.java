// Stand-in for androidx.appcompat.widget.SwitchCompat: the framework android.widget.Switch.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * This extends the framework Switch, unlike androidx SwitchCompat, which extends CompoundButton.
 */
public class SwitchCompat extends android.widget.Switch {

    public SwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
