package unnamed;

import android.os.Bundle;
import android.view.View;

import com.pelrivel.ismbasescreens.dialogboxes.ConfirmDelete;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDeleteClickListener implements View.OnClickListener {
    public final int id;
    public final Object receiver;

    @Override
    public final void onClick(View view) {
        // Both buttons tell dgReturn ("value" 0 for OK, 1 for cancel), then close the dialog. An
        // unset dgReturn throws.
        if (id != 0) {
            if (id != 1) {
                throw null;
            }
            ConfirmDelete confirmDelete = (ConfirmDelete) this.receiver;
            if (confirmDelete != null) {
                Bundle data = new Bundle();
                data.putInt("value", 1);
                confirmDelete.dgReturn.onResult(data);
                confirmDelete.dismiss();
                return;
            }
            throw null;
        }
        // A null receiver throws NullPointerException, as do ids other than 0 and 1.
        ConfirmDelete confirmDelete = (ConfirmDelete) this.receiver;
        if (confirmDelete != null) {
            Bundle data = new Bundle();
            data.putInt("value", 0);
            confirmDelete.dgReturn.onResult(data);
            confirmDelete.dismiss();
            return;
        }
        throw null;
    }

    public ConfirmDeleteClickListener(int id, Object receiver) {
        this.id = id;
        this.receiver = receiver;
    }
}
