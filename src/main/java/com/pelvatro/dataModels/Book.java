/*
 * An immutable record of one book: its code, its English and Yoruba titles, its chapter count and
 * its author. BibleReader takes its defaults from the first entry of Constants.allBooks.
 */
package com.pelvatro.dataModels;

public class Book {
    public final int bookCode;
    public final String bookTitleEnglish;
    public final String bookTitleYoruba;
    public final int numberOfChapters;
    public final String author;

    public Book(int bookCode, String bookTitleEnglish, String bookTitleYoruba, int numberOfChapters, String author) {
        this.bookCode = bookCode;
        this.bookTitleEnglish = bookTitleEnglish;
        this.bookTitleYoruba = bookTitleYoruba;
        this.numberOfChapters = numberOfChapters;
        this.author = author;
    }
}
