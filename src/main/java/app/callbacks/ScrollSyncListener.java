/*
 * Mirrors the scrolling of a RecyclerView onto reader.syncedScrollView. Each onScrolled delta is
 * applied to that view with scrollBy, so both move by the same amount, while scroll state changes
 * are only passed to the superclass.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvatro.BibleReader;

public class ScrollSyncListener extends RecyclerView.OnScrollListener {
    public final BibleReader reader;

    public ScrollSyncListener(BibleReader bibleReader) {

        reader = bibleReader;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        reader.syncedScrollView.scrollBy(dx, dy);
    }
}
