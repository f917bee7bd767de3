// Stand-in for PDFViewPager's FileUtil (library not served).
package es.voghdev.pdfviewpager.library.util;

public class FileUtil {

    /** The part of the URL after its last '/'. */
    public static String extractFileNameFromURL(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
