/*
 * Shows a modal alert whose title is the given message and whose one button finishes the activity
 * the helper was built with. The dialog cannot be cancelled by back or outside taps, so that
 * button is the only way to close it. Closing it clears the held activity reference.
 */
package melvodor.facesign.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class DialogUtil implements DialogInterface.OnDismissListener, DialogInterface.OnClickListener{

    private Activity activity;

    public DialogUtil(Activity activity) {
        this.activity=activity;
    }

    public void showDialog(String message){
        new AlertDialog.Builder(activity)
                .setTitle(message)
                .setNegativeButton("确认", this)
                .setOnDismissListener(this)
                .setCancelable(false)
                .show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clears the reference once the dialog closes, so the helper stops holding the activity.
        activity = null;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
