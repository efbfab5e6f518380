/*
 * A dismiss listener bound to a DialogFragment at construction. Its onDismiss callback receives
 * the dialog's dismiss event and returns without doing anything.
 */
package fragment;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final DialogFragment fragment;

    public DialogDismissListener(DialogFragment dialogFragment) {
        this.fragment = dialogFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
