/*
 * Builds a ViewBinder over the message_dialog layout and shows it under the tag message, with the
 * text coloured by outcome.
 */
package app.callbacks.ui;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.pelvatro.superenglishandyorubabible.R;

public class ToastHelper {
    /**
     * Shows the message in a small dialog; type 0 marks an error and 1 a success. Throws IllegalStateException
     * once the manager's state is saved.
     */
    public static void showMessage(Context context, FragmentManager manager, String message, int type) {
        ViewBinder.create(R.layout.message_dialog, (v, bundle) -> {
            TextView text = (TextView) v;
            text.setText(message);
            // Only type 1 gets the Genesis colour; 0 and any other value get colorRed.
            text.setTextColor(context.getResources().getColor(type == 1 ? R.color.Genesis : R.color.colorRed));
        }).show(manager, "message");
    }
}
