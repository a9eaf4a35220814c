/*
 * Attaches the positive button's handler only after the dialog is shown, because AlertDialog
 * buttons exist only after show. Setting the listener on the button directly also stops the click
 * from dismissing the dialog.
 */
package app.ui;

import android.content.DialogInterface;



public final class UpdateDialogShowListener implements DialogInterface.OnShowListener {
    public final UpdateChecker checker;

    public UpdateDialogShowListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        checker.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ClickHandler(7, checker));
    }
}
