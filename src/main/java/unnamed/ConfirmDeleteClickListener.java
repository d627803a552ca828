package unnamed;

import android.view.View;

import com.pelrivel.ismbasescreens.dialogboxes.ConfirmDelete;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDeleteClickListener implements View.OnClickListener {
    public final int id;
    public final Object receiver;

    @Override
    public final void onClick(View view) {
        int i = this.id;
        // Both buttons close the dialog.
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            ConfirmDelete confirmDelete2 = (ConfirmDelete) this.receiver;
            if (confirmDelete2 != null) {
                confirmDelete2.dismiss();
                return;
            }
            throw null;
        }
        // A null receiver throws NullPointerException, as do ids other than 0 and 1.
        ConfirmDelete confirmDelete = (ConfirmDelete) this.receiver;
        if (confirmDelete != null) {
            confirmDelete.dismiss();
            return;
        }
        throw null;
    }

    public ConfirmDeleteClickListener(int i, Object obj) {
        this.id = i;
        this.receiver = obj;
    }
}
