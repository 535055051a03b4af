/*
 * Reads and writes login-related values in the app's default SharedPreferences, one key per value.
 * Each method fetches the preferences again from the given Context, so callers share state only
 * through the stored keys "IsUserClickedRememberMe", "UserCredentials", "KeyStartDate",
 * "KeyEndDate" and "IsUserLoggedIn". Writes go through apply(), which updates the in-memory
 * preferences at once and writes them to disk in the background.
 */
package daltara.max.appollution.modules.login

import android.content.Context
import android.preference.PreferenceManager
import java.util.Date

object LoginUtils {
    fun isUserClickedRememberMe(context: Context): Boolean {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        return preferences.getBoolean("IsUserClickedRememberMe", false)
    }

    fun setIsUserClickedRememberMe(context: Context, isClicked: Boolean?) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = preferences.edit()
        // The !! makes null a precondition failure: passing null throws NullPointerException and
        // nothing is written.
        editor.putBoolean("IsUserClickedRememberMe", isClicked!!)
        editor.apply()
    }

    fun saveUserCredentials(context: Context, credentials: String) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = preferences.edit()
        editor.putString("UserCredentials", credentials)
        editor.apply()
    }

    fun getUserCredentials(context: Context): String? {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // When nothing was saved, the empty default comes back, not null.
        return preferences.getString("UserCredentials", "")
    }

    fun getKeyEndDate(context: Context): Long? {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Gives 0 when no end date was stored, so the Long? result is never null here.
        return preferences.getLong("KeyEndDate", 0)
    }

    fun setKeyEndDate(context: Context, endDate: Long) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = preferences.edit()
        editor.putLong("KeyEndDate", endDate)
        editor.apply()
    }

    fun clearUserCredentials(context: Context) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = preferences.edit()
        editor.remove("UserCredentials")
        editor.remove("IsUserClickedRememberMe")
        editor.remove("KeyStartDate")
        editor.remove("KeyEndDate")
        editor.remove("IsUserLoggedIn")
        // This call runs its own editor and applies false first; the apply below then removes the
        // same key. Either way isUserClickedRememberMe reads false afterwards.
        setIsUserClickedRememberMe(context, false)
        editor.apply()
    }

    fun isUserLoggedIn(context: Context): Boolean {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        return preferences.getBoolean("IsUserLoggedIn", false)
    }

    fun setUserLoggedIn(context: Context, isLoggedIn: Boolean?) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = preferences.edit()
        editor.putBoolean("IsUserLoggedIn", isLoggedIn!!)
        editor.apply()
    }

    /**
     * Only sets the logged-in flag to false; credentials, dates and remember-me stay stored,
     * unlike clearUserCredentials.
     */
    fun logout(context: Context) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = preferences.edit()
        editor.putBoolean("IsUserLoggedIn", false)
        editor.apply()
    }

    fun setKeyStartDate(context: Context, startDate: Date) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = preferences.edit()
        // Stored as Date.toString() text, so getKeyStartDate returns that text rather than a Date,
        // while KeyEndDate is kept as a Long.
        editor.putString("KeyStartDate", startDate.toString())
        editor.apply()
    }

    fun getKeyStartDate(context: Context): String? {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        return preferences.getString("KeyStartDate", "")
    }
}
