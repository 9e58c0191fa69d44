/*
 * Holds one public field, bookmarkCode, and no behaviour.
 */
package com.pelvatro.dataModels;

public class BibleTextModel {
    public String bookmarkCode;
}
