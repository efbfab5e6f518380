/*
 * A cancel listener bound to a DialogFragment at construction. Its onCancel callback receives the
 * dialog's cancel event and returns without doing anything.
 */
package fragment;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final DialogFragment fragment;

    public DialogCancelListener(DialogFragment dialogFragment) {
        this.fragment = dialogFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
    }
}
