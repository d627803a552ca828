/*
 * Handles the buttons of an AskUpgradeDialog, with the id fixed at construction picking the
 * action. Both checkout paths read the app's own version name from the package manager and choose
 * one of two checkout activity classes by name. They start that class from the dialog's activity
 * and then dismiss the dialog. The dialog's context and activity must be non-null for a checkout
 * click, because checkNotNull throws NullPointerException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import analytics.InterfaceKt;
import com.pelrivel.checkoutmodule.dialog.AskUpgradeDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UpgradeClickListener implements View.OnClickListener {
    public final int id;
    public final AskUpgradeDialog dialog;

    @Override
    public final void onClick(View view) {
        // This class is chosen only when the version name contains "huawei".
        String huaweiActivity = "com.welrotor.diamondcoming.huaweicheckoutmodule.HuaweiCheckoutActivity";
        // Id 0 only calls dismiss and logs a denial (43). Id 1 opens checkout and logs a move (44), and
        // 2 opens checkout without logging. Id 3 only calls dismiss, and other ids throw
        // NullPointerException.
        if (id != 0) {
            // This is the default checkout class, used for a null version name or one without
            // "huawei".
            String checkoutActivity = "com.pelrivel.checkoutmodule.UnlockFeaturesActivity";
            if (id != 1) {
                if (id != 2) {
                    if (id == 3) {
                        this.dialog.dismiss();
                        return;
                    }
                    throw null;
                }
                // Id 2 returns after its own dismiss, so it never reaches the logging at the end.
                Context context = this.dialog.getContext();
                Intrinsics.checkNotNull(context);
                Intrinsics.checkNotNullExpressionValue(context, "context!!");
                Activity activity = this.dialog.getActivity();
                Intrinsics.checkNotNull(activity);
                Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(activity, "act");
                try {
                    // A missing package or activity class is only printed, and dismiss still runs
                    // afterwards. A null versionName falls back to the default checkout activity.
                    String versionName = context.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                    // Use the Huawei checkout when the version name contains "huawei".
                    String activityName = versionName == null || StringsKt.indexOf(versionName, "huawei", 0, false) <= -1
                            ? checkoutActivity : huaweiActivity;
                    // indexOf runs with ignoreCase false, so a version name "2.0-huawei" selects
                    // the Huawei class while "2.0-Huawei" selects the default one. The class is
                    // loaded by name and started with an explicit Intent.
                    activity.startActivity(new Intent(context, Class.forName(activityName)));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                this.dialog.dismiss();
                return;
            }
            // Id 1 repeats id 2's lookup and launch, then falls through to the dismiss and logging
            // it shares with id 0.
            Context context = this.dialog.getContext();
            Intrinsics.checkNotNull(context);
            Intrinsics.checkNotNullExpressionValue(context, "context!!");
            Activity activity = this.dialog.getActivity();
            Intrinsics.checkNotNull(activity);
            Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(activity, "act");
            try {
                String versionName = context.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                // Use the Huawei checkout when the version name contains "huawei".
                String activityName = versionName == null || StringsKt.indexOf(versionName, "huawei", 0, false) <= -1
                        ? checkoutActivity : huaweiActivity;
                activity.startActivity(new Intent(context, Class.forName(activityName)));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        this.dialog.dismiss();
        // Only ids 0 and 1 reach this line, so the single id == 0 test picks both the event name
        // and its number.
        InterfaceKt.logEvent(this.id == 0 ? "user_denied_upgrade" : "user_move_upgrade", this.id == 0 ? 43 : 44, this.dialog.context);
    }

    public UpgradeClickListener(int id, AskUpgradeDialog dialog) {
        this.id = id;
        this.dialog = dialog;
    }
}
