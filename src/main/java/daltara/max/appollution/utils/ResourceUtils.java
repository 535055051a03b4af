/*
 * Wraps Resources.getIdentifier so other code can fetch strings and drawables by names built at
 * run time. getResourceIdByMame turns the framework's 0 for an unknown name into null, and the
 * string and drawable lookups pass that null on instead of throwing. getResourceNameById goes the
 * other way for logging and falls back to the number itself.
 */
package daltara.max.appollution.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import daltara.max.appollution.ApplicationMy;

/**
 * Resources looked up by name at run time (e.g. "whatIs_" + pollutant id) and resource names for
 * logs.
 */
public class ResourceUtils {

    public static final String DrawableResource = "drawable";
    private static final String StringResource = "string";

    /**
     * The resource id of the named resource of the given type ("drawable", "string"), or null
     * when there is none.
     */
    public static Integer getResourceIdByMame(String name, String resourceType) {
        Context context = ApplicationMy.getAppContext();
        // Lookups use the application's own package, so names that exist only in other packages
        // resolve to 0.
        int resId = context.getResources().getIdentifier(name, resourceType, context.getPackageName());
        return resId == 0 ? null : resId;
    }

    /**
     * The text of the named string resource, or null when there is none.
     */
    public static CharSequence getStringResourceByName(String name) {
        Integer resId = getResourceIdByMame(name, StringResource);
        // getText keeps the resource's styling spans in the returned CharSequence.
        return resId == null ? null : ApplicationMy.getAppContext().getResources().getText(resId);
    }

    /**
     * The named drawable, or null when there is none.
     */
    public static Drawable getDrawableResourceByName(String name) {
        Integer resId = getResourceIdByMame(name, DrawableResource);
        // ContextCompat resolves the drawable against the application context's theme.
        return resId == null ? null : ContextCompat.getDrawable(ApplicationMy.getAppContext(), resId);
    }

    /**
     * The entry name of a resource id (e.g. "toolbar" for R.id.toolbar), or the number itself when
     * the id is not a resource (such as -1).
     */
    public static String getResourceNameById(int resId) {
        try {
            return ApplicationMy.getAppContext().getResources().getResourceEntryName(resId);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(resId);
        }
    }
}
