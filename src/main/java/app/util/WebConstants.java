/*
 * Holds the javascript: URL the web client loads after each page finishes.
 */
package app.util;

public final class WebConstants {
    /** Loaded into the finished page; it only logs, so the page stays where it is. */
    public static final String PAGE_FINISHED_URL = "javascript:console.log('page finished');";
}
