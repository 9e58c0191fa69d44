/*
 * Drives the bulk audio download screen against the local job API server from ServerTestBase. It
 * waits for the version list, picks a version to get its size and verse count, then runs the
 * download and checks the saved files. Separately, it checks that a reply lacking a status shows
 * an error and closes the screen.
 */
package com.pelvatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.pelvatro.superenglishandyorubabible.R;

import java.io.File;

import app.callbacks.AudioDownloadResponseHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BulkAudioDownloadTest extends ServerTestBase {
    @Test
    public void listsVersionsShowsSizeAndDownloads() throws Exception {
        BulkAudioDownload download = Robolectric.buildActivity(BulkAudioDownload.class).setup().get();
        ListView versions = download.findViewById(R.id.versions_list);
        // The list fills only after the versions reply is handled on the main looper, so the test
        // must poll rather than read the adapter at once.
        waitFor(() -> versions.getAdapter() != null);
        assertEquals(2, versions.getAdapter().getCount());
        // The server lists its audio folders in sorted order and capitalizes each name, so index 1
        // is the second folder.
        assertEquals("Yoruba", versions.getAdapter().getItem(1).toString());

        versions.performItemClick(null, 1, 1);
        waitFor(() -> download.downloadButton.isEnabled());
        // The server formats the summed file sizes as bytes / 1024 with one decimal, so the three
        // files total roughly 1280 to 1382 bytes.
        assertEquals("1.3 KB", download.progressText.getText().toString());
        assertEquals(3, download.localAudioDownload.total_verses);

        download.downloadButton.performClick();
        waitFor(() -> "All audio saved".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(download.progressDialog.isShowing());
        assertEquals("3/3", download.progressText.getText().toString());
        // Each verse is saved under a two-digit book folder as chapter_verse.wav; this one is book
        // 43, chapter 3, verse 16.
        assertTrue(new File(download.getFilesDir(), "audios/01/1_2.wav").isFile());
        assertTrue(new File(download.getFilesDir(), "audios/43/3_16.wav").isFile());
    }

    @Test
    public void replyWithoutStatusClosesScreen() {
        BulkAudioDownload download = Robolectric.buildActivity(BulkAudioDownload.class).setup().get();
        // An empty JSONObject has no status key, and the handler treats that as a failed reply.
        new AudioDownloadResponseHandler(download).onSuccess(new JSONObject());
        assertEquals("Error has happen. Please try again", ShadowToast.getTextOfLatestToast());
        assertTrue(download.isFinishing());
    }
}
