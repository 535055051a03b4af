/*
 * Adds tag building to the logger it extends, so app classes log through this one class.
 */
package daltara.max.appollution.utils;

/**
 * The app's logger: the v/d/i/w/e calls of daltara.max.apiadapter.utils.LogUtil, plus log tags
 * for classes.
 */
public class LogUtil extends daltara.max.apiadapter.utils.LogUtil {

    private static final String LOG_PREFIX = "maxim_";
    private static final int MAX_LOG_TAG_LENGTH = 23;

    /**
     * A log tag for a class: the prefix plus the class's short name, cut to the 23 characters
     * that Android allows for a tag.
     */
    public static String makeLogTag(Class<?> cls) {
        String tag = LOG_PREFIX + cls.getSimpleName();
        // Example: a 30-character tag keeps only its first 23 characters, so long class names that
        // share a start can end up with the same tag.
        return tag.length() > MAX_LOG_TAG_LENGTH ? tag.substring(0, MAX_LOG_TAG_LENGTH) : tag;
    }
}
