/*
 * Opens a book's chapter list twice, in English and in Yoruba, taking the book from the launching
 * intent. It also loads two ads and, on the audio button, asks the job API for the current
 * chapter's audio. A row click in either list sets currentChapter, which the audio request reads
 * at press time, and AudioListResponseHandler receives the reply for this activity.
 */
package com.pelvatro;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.pelvatro.dataModels.Book;
import com.pelvatro.dataModels.Constants;
import com.pelvatro.superenglishandyorubabible.R;

import java.util.Map;

import app.callbacks.AudioListResponseHandler;
import app.callbacks.InterstitialLoadCallback;
import app.callbacks.RewardedLoadCallback;
import app.callbacks.ScrollSyncListener;
import f.d0.j0;

import org.json.JSONObject;

/**
 * The parallel reader: the English list on the left, the Yoruba list, which follows its scrolling, on the right.
 */
public class BibleReader extends FragmentActivity {
    public Context appContext;
    public String currentBook;
    public int currentChapter;
    /**
     * Shown by the audio button before each request.
     */
    public ProgressDialog loadingDialog;
    public RecyclerView syncedScrollView;
    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bible_reader);
        appContext = getApplicationContext();

        // The book and chapter that the extras give, else Genesis 1.
        Book genesis = Constants.allBooks[0];
        // getExtras is null when the intent carries no extras, for example when the activity is
        // opened without one. An empty Bundle then makes every lookup below fall back to its
        // default.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        currentBook = extras.getString(Constants.bookTitleEnglishKey, genesis.bookTitleEnglish);
        currentChapter = extras.getInt(Constants.bookChapterKey, 1);
        String yorubaTitle = extras.getString(Constants.bookTitleYorubaKey, genesis.bookTitleYoruba);
        // Both lists use this count, so their rows match one for one.
        int chapters = extras.getInt(Constants.numberOfChaptersKey, genesis.numberOfChapters);

        RecyclerView englishList = findViewById(R.id.english_list);
        syncedScrollView = findViewById(R.id.yoruba_list);
        englishList.setLayoutManager(new LinearLayoutManager(this));
        syncedScrollView.setLayoutManager(new LinearLayoutManager(this));
        englishList.setAdapter(new ChapterAdapter(currentBook, chapters));
        syncedScrollView.setAdapter(new ChapterAdapter(yorubaTitle, chapters));
        // Only the English list reports scrolls. In the tests, a 150-pixel scroll there leaves the
        // Yoruba list at offset 150 too.
        englishList.addOnScrollListener(new ScrollSyncListener(this));

        // One request serves both ad loads, and their callbacks get this activity. The tests
        // expect both ad fields to be set once the main looper idles.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit), adRequest, new InterstitialLoadCallback(this));
        RewardedAd.load(this, getString(R.string.rewarded_ad_unit), adRequest, new RewardedLoadCallback(this));

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        // currentBook and currentChapter are read when the button is pressed, so a chapter picked
        // in either list is the one requested.
        findViewById(R.id.audio_button).setOnClickListener(v -> {
            loadingDialog.show();
            j0.G0(new JSONObject(Map.of("action", "audio_list", "book", currentBook, "chapter", currentChapter)), new AudioListResponseHandler(this));
        });
    }

    /**
     * One row a chapter of the book, headed in the list's language; choosing a row makes it the current chapter.
     */
    public class ChapterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final String title;
        public final int chapters;

        public ChapterAdapter(String title, int chapters) {
            this.title = title;
            this.chapters = chapters;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are plain TextViews built in code; the padding is in pixels and the size of 18
            // is in scaled pixels.
            TextView row = new TextView(BibleReader.this);
            row.setPadding(24, 32, 24, 32);
            row.setTextSize(18);
            // ViewHolder is abstract, hence the empty subclass.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(title + " " + (position + 1));
            // position is captured at bind time, so row index 1 sets chapter 2. Both adapters
            // write the same field.
            holder.itemView.setOnClickListener(v -> currentChapter = position + 1);
        }

        @Override
        public int getItemCount() {
            // One row per chapter; a count of 0 leaves the list empty.
            return chapters;
        }
    }
}
