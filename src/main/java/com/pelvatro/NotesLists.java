/*
 * Holds one static helper that callers use with an activity whose layout includes sync_content.
 */
package com.pelvatro;

import android.app.Activity;
import android.view.View;

import com.pelvatro.superenglishandyorubabible.R;

public class NotesLists {
    /**
     * The retry of sync error 0: hides the sync panel so that the upload can be tried again.
     */
    public static void handleSyncError(Activity activity) {
        activity.findViewById(R.id.sync_content).setVisibility(View.GONE);
    }
}
