/*
 * Switches the app language by saving the language code through SharedPreferencesManager and
 * building a Context whose configuration carries the matching Locale. The same Locale also becomes
 * the JVM default. setLocale reapplies the stored language, and setNewLocale stores a new one
 * first. Both return a new Context, and callers must use it in place of the old one for resources
 * to resolve in that language.
 */
package daltara.max.appollution.managers;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import java.util.Locale;

public class LocaleManager {

    public static final String LANGUAGE_ENGLISH = "en";
    public static final String LANGUAGE_HEBREW = "iw";
    public static final String LANGUAGE_UKRAINIAN = "uk";

    protected static final String LANGUAGE_KEY = "language_key";

    public static Context setLocale(Context c) {
        return updateResources(c, getLanguage(c));
    }

    public static Context setNewLocale(Context c, String language) {
        persistLanguage(c, language);
        return updateResources(c, language);
    }

    /**
     * Reads the language from the preferences singleton; the Context argument is not consulted.
     */
    public static String getLanguage(Context c) {
        return SharedPreferencesManager.Companion.getInstance().getAppLanguage();
    }

    private static void persistLanguage(Context c, String language) {
        Log.e("Language:","This is persist lan: " + language);
        SharedPreferencesManager.Companion.getInstance().setAppLanguage(language);

    }

    public static Context updateResources(Context context, String language) {
        Log.e("Language:","This is lan: " + language);

        Locale locale = new Locale(language);
        // Changes the default for the whole process, so later default-locale formatting also
        // follows this language.
        Locale.setDefault(locale);

        // Writing the preference here means every call, setLocale included, leaves the stored
        // language equal to the one applied.
        SharedPreferencesManager.Companion.getInstance().setAppLanguage(language);

        Resources res = context.getResources();
        // Works on a copy so the Configuration owned by the passed-in Resources is left unchanged.
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        // createConfigurationContext returns a new Context; the caller's original keeps its old
        // locale.
        context = context.createConfigurationContext(config);

        return context;
    }

    public static Locale getLocale(Resources res) {
        // Takes the first entry of the locale list, which is the primary locale; getLocales needs
        // API level 24.
        return res.getConfiguration().getLocales().get(0);
    }
}
