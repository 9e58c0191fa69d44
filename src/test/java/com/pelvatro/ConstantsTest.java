/*
 * Checks the pure helpers on Constants. It covers the old and new testament book tables and how
 * book indexes and API names map to two-digit folder names. It also covers word capitalizing,
 * device names, the font table, the bookmark test over a list of verses, and Base64 encoding of
 * text and bitmaps.
 */
package com.pelvatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.pelvatro.dataModels.BibleTextModel;
import com.pelvatro.dataModels.Constants;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class ConstantsTest {
    @Test
    public void booksSplitAndFolderNames() {
        // Together the two tables hold 39 + 27 = 66 books.
        assertEquals(39, Constants.oldBooks.length);
        assertEquals("Malachi", Constants.oldBooks[38].bookTitleEnglish);
        assertEquals(27, Constants.newBooks.length);
        assertEquals("Matthew", Constants.newBooks[0].bookTitleEnglish);
        // The index is zero-based and the folder is index + 1 padded to two digits: 6 gives "07"
        // and 18 gives "19". 66 is past the last book and gives an empty string.
        assertEquals("07", Constants.getBookFolderName(6));
        assertEquals("19", Constants.getBookFolderName(18));
        assertEquals("", Constants.getBookFolderName(66));
        // Lower-case "genesis" still matches the first book, and with the flag true the title
        // "ÌFIHÀN" matches the last. A name outside the 66 books gives an empty string.
        assertEquals("01", Constants.getBookFolderNameFromApi("genesis", false));
        assertEquals("66", Constants.getBookFolderNameFromApi("ÌFIHÀN", true));
        assertEquals("", Constants.getBookFolderNameFromApi("Tobit", false));
    }

    @Test
    public void capitalizing() {
        // capitalize upper-cases the first letter of each word, even after a leading bracket, and
        // leaves the other letters as they are; an empty string stays empty.
        assertEquals("(A B", Constants.capitalize("(a b"));
        assertEquals("Hello WORLD", Constants.capitalize("hello wORLD"));
        assertEquals("", Constants.capitalize(""));
        // capitalizeWord also lowers the rest of each word, yet "a  b", with two spaces, comes
        // back unchanged.
        assertEquals("John Mark", Constants.capitalizeWord("jOHN mARK"));
        assertEquals("a  b", Constants.capitalizeWord("a  b"));
        // When the model does not start with the manufacturer, the name is the capitalized
        // manufacturer plus the model. When it does, only the model is used, capitalized, so both
        // cases give "Samsung SM-G".
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("SM-G");
        assertEquals("Samsung SM-G", Constants.getDeviceName());
        ShadowBuild.setModel("samsung SM-G");
        assertEquals("Samsung SM-G", Constants.getDeviceName());
    }

    @Test
    public void fontsZeroToTenLoad() {
        Context context = RuntimeEnvironment.getApplication();
        // Font keys "0" through "10" must each give a typeface; the key text also labels a failing
        // assertion.
        for (int i = 0; i <= 10; i++) assertNotNull(String.valueOf(i), Constants.getFont(context, String.valueOf(i)));
        // A key past the table gives null rather than a default font.
        assertNull(Constants.getFont(context, "11"));
    }

    @Test
    public void bookmarksAndBase64() {
        BibleTextModel marked = new BibleTextModel(), unmarked = new BibleTextModel();
        marked.bookmarkCode = "b1";
        unmarked.bookmarkCode = "";
        // hasBookMark is true only when every verse has a non-empty bookmark code. So an empty
        // list counts as true, and one unmarked verse makes it false.
        assertTrue(Constants.hasBookMark(Collections.emptyList()));
        assertTrue(Constants.hasBookMark(Collections.singletonList(marked)));
        assertFalse(Constants.hasBookMark(Arrays.asList(marked, unmarked)));
        // The decoded bytes read back as the same non-ASCII text, so the encoding keeps multi-byte
        // characters.
        assertEquals("Ọba", new String(Base64.decode(Constants.convertStringToBase64("Ọba"), Base64.DEFAULT)));
        byte[] jpeg = Base64.decode(Constants.getBase64FromBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)), Base64.DEFAULT);
        // FF D8 is the JPEG start-of-image marker, showing that the bitmap is compressed as JPEG
        // before encoding.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
    }
}
