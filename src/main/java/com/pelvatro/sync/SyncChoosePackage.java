/*
 * An activity that shows the activity_sync_choose_package layout and adds nothing else.
 */
package com.pelvatro.sync;

import android.app.Activity;
import android.os.Bundle;

import com.pelvatro.superenglishandyorubabible.R;

public class SyncChoosePackage extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_choose_package);
    }
}
