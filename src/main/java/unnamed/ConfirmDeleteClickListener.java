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
        // Both buttons end in an exception: dgReturn is reported as uninitialized.
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            ConfirmDelete confirmDelete2 = (ConfirmDelete) this.receiver;
            if (confirmDelete2 != null) {
                Intrinsics.throwUninitializedPropertyAccessException("dgReturn");
                throw null;
            }
            throw null;
        }
        // A null receiver skips the dgReturn exception and throws NullPointerException instead, as
        // do ids other than 0 and 1.
        ConfirmDelete confirmDelete = (ConfirmDelete) this.receiver;
        if (confirmDelete != null) {
            Intrinsics.throwUninitializedPropertyAccessException("dgReturn");
            throw null;
        }
        throw null;
    }

    public ConfirmDeleteClickListener(int i, Object obj) {
        this.id = i;
        this.receiver = obj;
    }
}
