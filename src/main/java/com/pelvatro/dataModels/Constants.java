/*
 * Holds the Bible's fixed book catalogue and a set of static helpers shared across the app. The
 * 66-entry allBooks table is the single source that the Old and New Testament slices, the
 * folder-code lookups and the title search all read by index, where index i holds the book with
 * code i + 1. The other helpers stand alone: text capitalization, font selection by a numeric
 * string, a night-time check, a bookmark check over a chapter's verses, a device name and Base64
 * encoding. Several public static fields are not final, so they act as shared state that any
 * caller can overwrite.
 */
package com.pelvatro.dataModels;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import androidx.core.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.util.Base64;

import com.pelvatro.superenglishandyorubabible.R;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Only static members are used, so callers reach everything through the class name without making
 * an instance.
 */
public class Constants {

    public static String YES = "yes";
    public static String audiosFolderName = "audios";
    /**
     * Starts at zero and is a plain mutable static, so its value depends on whatever code last
     * assigned it.
     */
    public static int englishHeight = 0;
    public static boolean isDarkModeEnabled = false;

    //books
    public static final Book[] allBooks = new Book[]{
            new Book(1, "Genesis", "JẸNẸSISI", 50, "Moses"),//50
            new Book(2, "Exodus", "ẸKISODU", 40, "Moses"),//40
            new Book(3, "Leviticus", "LEFITIKU", 27, "Moses"),//27
            new Book(4, "Numbers", "NỌMBA", 36, "Moses"),//36
            new Book(5, "Deuteronomy", "DIUTARONOMI", 34, "Moses"),//34
            new Book(6, "Joshua", "JOṢUA", 24, "Joshua"),//24
            new Book(7, "Judges", "\u00c0W\u1eccN AD\u00c1J\u00d3\u0323", 21, "Samuel, Nathan, Gad"),//21
            new Book(8, "Ruth", "RUTU", 4, "Samuel, Nathan, Gad"),//4
            new Book(9, "1 Samuel", "SAMUẸLI KINNI", 31, "Samuel, Nathan, Gad"),//31
            new Book(10, "2 Samuel", "SAMUẸLI KEJI", 24, "Samuel, Nathan, Gad"),//24
            new Book(11, "1 Kings", "ÀWỌN ỌBA KINNI", 22, "Jeremiah"),//22
            new Book(12, "2 Kings", "ÀWỌN ỌBA KEJI", 25, "Jeremiah"),//25
            new Book(13, "1 Chronicles", "KRONIKA KINNI", 29, "Ezra"),//29
            new Book(14, "2 Chronicles", "KRONIKA KEJI", 36, "Ezra"),//36
            new Book(15, "Ezra", "ẸSIRA", 10, "Ezra"),//10
            new Book(16, "Nehemiah", "NEHEMAYA", 13, "Nehemiah, Ezra"),//13
            new Book(17, "Esther", "ẸSITA", 10, "Mordecai"),//10
            new Book(18, "Job", "JOBU", 42, "Moses"),//42
            new Book(19, "Psalms", "ORIN DAFIDI", 150, "David"),//150
            new Book(20, "Proverbs", "ÌWÉ ÒWE", 31, "Solomon"),//31
            new Book(21, "Ecclesiastes", "ÌWÉ ONÍWÀÁSÙ", 12, "Solomon"),//12
            new Book(22, "Song of Songs", "ORIN SOLOMONI", 8, "Solomon"),//8
            new Book(23, "Isaiah", "AISAYA", 66, "Isaiah"),//66
            new Book(24, "Jeremiah", "JEREMAYA", 52, "Jeremiah"),//52
            new Book(25, "Lamentations", "ẸKÚN JEREMAYA", 5, "Jeremiah"),//5
            new Book(26, "Ezekiel", "ISIKIẸLI", 48, "Ezekiel"),//48
            new Book(27, "Daniel", "DANIẸLI", 12, "Daniel"),//12
            new Book(28, "Hosea", "HOSIA", 14, "Hosea"),//14
            new Book(29, "Joel", "JOẸLI", 3, "Joel"),//3
            new Book(30, "Amos", "AMOSI", 9, "Amos"),//9
            new Book(31, "Obadiah", "ỌBADAYA", 1, "Obadiah"),//1
            new Book(32, "Jonah", "JONA", 4, "Jonah"),//4
            new Book(33, "Micah", "MIKA", 7, "Micah"),//7
            new Book(34, "Nahum", "NAHUMU", 3, "Nahum"),//3
            new Book(35, "Habakkuk", "HABAKUKU", 3, "Habakkuk"),//3
            new Book(36, "Zephaniah", "SEFANAYA", 3, "Zephaniah"),//3
            new Book(37, "Haggai", "HAGAI", 2, "Haggai"),//2
            new Book(38, "Zechariah", "SAKARAYA", 14, "Zechariah"),//14
            new Book(39, "Malachi", "MALAKI", 4, "Malachi"),//4
            new Book(40, "Matthew", "MATIU", 28, "Matthew"),//28
            new Book(41, "Mark", "MAKU", 16, "John Mark"),//16
            new Book(42, "Luke", "LUKU", 24, "Luke"),//24
            new Book(43, "John", "JOHANU", 21, "John, the Apostle"),//21
            new Book(44, "Acts", "\u00cc\u1e62E \u00c0W\u1eccN APOSTELI", 28, "Luke"),//28
            new Book(45, "Romans", "ROMU", 16, "Paul"),//16
            new Book(46, "1 Corinthians", "KỌRINTI KINNI", 16, "Paul"),//16
            new Book(47, "2 Corinthians", "KỌRINTI KEJI", 13, "Paul"),//13
            new Book(48, "Galatians", "GALATIA", 6, "Paul"),//6
            new Book(49, "Ephesians", "EFESU", 6, "Paul"),//6
            new Book(50, "Philippians", "FILIPI", 4, "Paul"),//4
            new Book(51, "Colossians", "KOLOSE", 4, "Paul"),//4
            new Book(52, "1 Thessalonians", "TẸSALONIKA KINNI", 5, "Paul"),//5
            new Book(53, "2 Thessalonians", "TẸSALONIKA KEJI", 3, "Paul"),//3
            new Book(54, "1 Timothy", "TIMOTI KINNI", 6, "Paul"),//6
            new Book(55, "2 Timothy", "TIMOTI KEJI", 4, "Paul"),//4
            new Book(56, "Titus", "TITU", 3, "Paul"),//3
            new Book(57, "Philemon", "FILEMONI", 1, "Paul"),//1
            new Book(58, "Hebrews", "HEBERU", 13, "Paul, Luke, Barnabas, Apollos"),//13
            new Book(59, "James", "JAKỌBU", 5, "James"),//5
            new Book(60, "1 Peter", "PETERU KINNI", 5, "Peter"),//5
            new Book(61, "2 Peter", "PETERU KEJI", 3, "Peter"),//3
            new Book(62, "1 John", "JOHANU KINNI", 5, "John, the Apostle"),//5
            new Book(63, "2 John", "JOHANU KEJI", 1, "John, the Apostle"),//1
            new Book(64, "3 John", "JOHANU KẸTA", 1, "John, the Apostle"),//1
            new Book(65, "Jude", "JUDA", 1, "Jude"),//1
            new Book(66, "Revelation", "ÌFIHÀN", 22, "John, the Apostle"),//22
    };

    /**
     * Copies indices 0 through 38, which gives 39 books from Genesis to Malachi; the copy is
     * separate, so later writes to allBooks slots do not reach it.
     */
    public static final Book[] oldBooks = Arrays.copyOfRange(allBooks, 0, 39);
    /**
     * Copies indices 39 through 65, which gives 27 books from Matthew to Revelation.
     */
    public static final Book[] newBooks = Arrays.copyOfRange(allBooks, 39, allBooks.length);

    /**
     * Holds 19 color resource ids, fewer than the 66 books, so any lookup by book position has to
     * wrap or bound its index.
     */
    public static final int[] bookColors = new int[]{
            R.color.book_1,
            R.color.book_2,
            R.color.book_3,
            R.color.book_4,
            R.color.book_5,
            R.color.book_6,
            R.color.book_7,
            R.color.book_8,
            R.color.book_9,
            R.color.book_10,
            R.color.book_11,
            R.color.book_12,
            R.color.book_13,
            R.color.book_14,
            R.color.book_15,
            R.color.book_16,
            R.color.book_17,
            R.color.book_18,
            R.color.book_19,
    };

    /**
     * These four strings are key names, and only the strings themselves matter to code that stores
     * or reads values under them.
     */
    public static String bookTitleEnglishKey = "bookTitleEnglishKey";
    public static String bookTitleYorubaKey = "bookTitleTwiKey";
    public static String bookChapterKey = "bookChapterKey";
    public static String numberOfChaptersKey = "numberOfChaptersKey";

    /**
     * Start empty or zero and stay that way until some caller assigns them.
     */
    public static String BookTitleEnglish = "";
    public static String BookTitleYoruba = "";
    public static int BookNumberOfChapters = 0;

    public static String getApiUrl() {
        return "https://service.example/job_api/";
    }

    /**
     * Matches a book title against either the Yoruba or the English column, depending on isYoruba,
     * and returns its two-digit folder code, or an empty string when nothing matches; bookTitle
     * must not be null.
     */
    public static String getBookFolderNameFromApi(String bookTitle, boolean isYoruba) {
        // The bound 65 covers all 66 entries of allBooks, and the loop returns at the first match.
        for (int i = 0; i <= 65; i++) {
            String title = isYoruba ? allBooks[i].bookTitleYoruba : allBooks[i].bookTitleEnglish;
            // Lower-casing both sides makes the match ignore case, so "genesis" finds the
            // "Genesis" entry.
            if (title.toLowerCase().equals(bookTitle.toLowerCase())) {
                // bookCode is one-based, so subtracting one turns it back into the array index
                // that getBookFolderName expects.
                return getBookFolderName(allBooks[i].bookCode - 1);
            }
        }
        return "";
    }

    /**
     * Takes a zero-based array index and returns the matching book code, zero-padded to two
     * digits.
     */
    public static String getBookFolderName(int i) {
        String bookCode;
        try {
            // Codes below 10 get a leading zero, so index 0 gives "01" and index 39 gives "40".
            bookCode = allBooks[i].bookCode < 10 ? "0" + allBooks[i].bookCode : String.valueOf(allBooks[i].bookCode);
        } catch (ArrayIndexOutOfBoundsException e) {
            // An index outside 0 to 65, negative ones included, gives an empty string instead of
            // an exception.
            bookCode = "";
        }
        return bookCode;
    }

    public static boolean isNight() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Uses the device's default time zone, and counts hours 0 to 5 and 19 to 23 as night, so
        // 05:59 is night and 06:00 is not.
        return (hour <= 5 || hour >= 19);
    }

    /**
     * Upper-cases the first letter after each run of whitespace and leaves every other character
     * unchanged; null or empty input comes back as is.
     */
    public static String capitalize(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }

        // Only a letter clears this flag, so a leading digit does not use it up: "1st place"
        // becomes "1St Place".
        boolean capitalizeNext = true;

        String phrase = "";
        for (char c : str.toCharArray()) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                // Whitespace re-arms the flag and is still appended below, so runs of spaces are
                // kept as they are.
                capitalizeNext = true;
            }
            phrase += c;
        }

        return phrase;
    }

    /**
     * Gives each space-separated word an upper-case first character and lower-cases the rest, so
     * "hELLO wORLD" becomes "Hello World".
     */
    public static String capitalizeWord(String str) {
        String[] words = str.split("\\ ");
        String capitalizedWords = "";
        for (int i = 0; i < words.length; i++) {
            try {
                String word = words[i];
                // An empty word, from a doubled, leading or trailing space or from empty input,
                // makes substring throw here.
                String first = word.substring(0, 1);
                String second = word.substring(1);
                capitalizedWords += first.toUpperCase() + second.toLowerCase() + " ";
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
                // On that failure the whole input comes back unchanged, not a partly capitalized
                // result.
                return str;
            }
        }
        // Drops the single space added after the last word.
        return capitalizedWords.trim();
    }

    /**
     * Maps the strings "0" to "10" to a typeface, where "0" is the system light sans-serif and the
     * others load bundled font resources; any other value gives null, and value must not be null.
     */
    public static Typeface getFont(Context context, String value) {
        Typeface typeface = null;
        if (value.equals("0")) {
            // default typeface
            typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
        } else if (value.equals("1")) {
            // old standard typeface
            typeface = ResourcesCompat.getFont(context, R.font.old_standard_tt);
        } else if (value.equals("2")) {
            // alegreya typeface
            typeface = ResourcesCompat.getFont(context, R.font.alegreya_bold);
        } else if (value.equals("3")) {
            // caveat typeface
            typeface = ResourcesCompat.getFont(context, R.font.caveat_bold);
        } else if (value.equals("4")) {
            // kalam typeface
            typeface = ResourcesCompat.getFont(context, R.font.kalam_bold);
        } else if (value.equals("5")) {
            // pirata typeface
            typeface = ResourcesCompat.getFont(context, R.font.pirata_one);
        } else if (value.equals("6")) {
            // arapey typeface
            typeface = ResourcesCompat.getFont(context, R.font.arapey);
        } else if (value.equals("7")) {
            // handlee typeface
            typeface = ResourcesCompat.getFont(context, R.font.handlee);
        } else if (value.equals("8")) {
            // pontano typeface
            typeface = ResourcesCompat.getFont(context, R.font.pontano_sans);
        } else if (value.equals("9")) {
            // philosopher typeface
            typeface = ResourcesCompat.getFont(context, R.font.philosopher_bold);
        } else if (value.equals("10")) {
            // marck script typeface
            typeface = ResourcesCompat.getFont(context, R.font.marck_script);
        }
        return typeface;
    }

    /**
     * Returns true only when every verse carries a non-empty bookmarkCode, so one unbookmarked
     * verse gives false and an empty list gives true.
     */
    public static boolean hasBookMark(List<BibleTextModel> chapterTexts) {
        for (BibleTextModel chapterText : chapterTexts) {
            // bookmarkCode must not be null, since equals is called on it directly.
            if (chapterText.bookmarkCode.equals("")) {
                return false;
            }
        }
        return true;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The check is case-sensitive; when the model already begins with the manufacturer name,
        // only the model is used so the name does not appear twice.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    public static String getBase64FromBitmap(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 100 still drops any alpha channel, and the whole compressed image is
        // held in memory before encoding.
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Base64.DEFAULT wraps the output with line breaks, so callers needing a single-line
        // string must strip or avoid them.
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    public static String convertStringToBase64(String stringToEncode) {
        // getBytes with no argument uses the platform default charset.
        return Base64.encodeToString(stringToEncode.getBytes(), Base64.DEFAULT);
    }
}
