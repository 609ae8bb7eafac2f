/*
 * Process-wide flags describing which page is showing. They are plain static fields with setters
 * and getters, shared by all callers and reset only when the process restarts.
 */
package me.garsavio.foundation.utils;

public class PageState {
    /**
     * All three booleans start false.
     */
    private static boolean sIsProblemPage = false;
    private static boolean sIsHomeMessagePage = false;
    private static boolean sIsMainInStack = false;
    /**
     * Null until setCurrentPageProblemId is first called.
     */
    private static String sCurrentPageProblemId;

    public static boolean isProblemPage() {
        return sIsProblemPage;
    }

    public static void setIsProblemPage(boolean isProblemPage) {
        sIsProblemPage = isProblemPage;
    }

    public static boolean isHomeMessagePage() {
        return sIsHomeMessagePage;
    }

    public static void setIsHomeMessagePage(boolean isHomeMessagePage) {
        sIsHomeMessagePage = isHomeMessagePage;
    }

    public static String getCurrentPageProblemId() {
        return sCurrentPageProblemId;
    }

    public static void setCurrentPageProblemId(String currentPageProblemId) {
        sCurrentPageProblemId = currentPageProblemId;
    }

    public static void setIsMainInStack(boolean isMainInStack) {
        sIsMainInStack = isMainInStack;
    }

    public static boolean isIsMainInStack() {
        return sIsMainInStack;
    }
}
