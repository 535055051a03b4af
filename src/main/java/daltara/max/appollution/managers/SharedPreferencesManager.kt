/*
 * Keeps one private SharedPreferences file as a single shared instance that stores a sample long,
 * a policy-screen flag, the app language and a user-guide flag. The instance is created lazily by
 * initializeInstance or getInstance(), and both are synchronized on the companion. getInstance()
 * uses the application context when nothing has been set up yet. Some writers save synchronously
 * with commit, while others use apply and save in the background.
 */
package daltara.max.appollution.managers

import android.content.Context
import android.content.SharedPreferences
import daltara.max.appollution.ApplicationMy
import daltara.max.appollution.configurations.AppConfig
import daltara.max.appollution.utils.LogUtil

class SharedPreferencesManager private constructor(context: Context) {

    private val mPref: SharedPreferences

    init {
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }


    fun getValueExmple(): Long {
        return mPref.getLong(KEY_VALUE, 0)
    }

    fun setValueExmple(value: Long) {
        mPref.edit().putLong(KEY_VALUE, value).commit()
    }

     fun isShowPolicyFragmentOnLunch(): Boolean {
        // If this key was never written, the default comes from AppConfig, so the stored value
        // only overrides the configured one after setShowPolicyFragmentOnLunch runs.
        return mPref.getBoolean(isShowPolicyFragmentOnLunch_KEY, AppConfig.isShowPolicyFragmentOnAppStart())
    }

    fun setShowPolicyFragmentOnLunch(value: Boolean) {
        mPref.edit().putBoolean(isShowPolicyFragmentOnLunch_KEY, value).apply()
    }

    fun getAppLanguage(): String? {
        // Returns "en" when nothing is stored; passing null to setAppLanguage removes the key, so
        // "en" comes back.
        return mPref.getString("language_key", "en")
    }

    fun setAppLanguage(value: String?) {
        mPref.edit().putString("language_key", value).commit()
    }

    var isShowUserGuide: Boolean
        get() = mPref.getBoolean(isShowUserGuide_KEY, false)
        set(value) = mPref.edit().putBoolean(isShowUserGuide_KEY, value).apply()


    fun remove(key: String) {
        mPref.edit().remove(key).commit()
    }


    fun clear(): Boolean {
        // Returns commit's result, which is true when the emptied file was written to storage.
        return mPref.edit().clear().commit()
    }

    companion object {

        private val PREF_NAME = "daltara.meteo.IsraelMeteoVayMaks"

        private val KEY_VALUE = "com.example.app.KEY_VALUE"

        private val isShowPolicyFragmentOnLunch_KEY = "notShowPolicyFragmentOnLunch"

        private val isShowUserGuide_KEY = "isShowUserGuide"


        private var sInstance: SharedPreferencesManager? = null


        //This function should be called once some where in code
        @Synchronized
        fun initializeInstance(context: Context) {
            // Later calls keep the first instance, so a context passed afterwards is ignored.
            if (sInstance == null) {

                sInstance = SharedPreferencesManager(context)
                LogUtil.d("SharedPreferencesManager is not initialized, called initializeInstance(..) method .")


            }
        }

        @Synchronized
        private fun getInstance(context: Context): SharedPreferencesManager {
            if (sInstance == null) {
                sInstance = SharedPreferencesManager(context)
            }
            return sInstance!!
        }


        @Synchronized
        fun getInstance(): SharedPreferencesManager {
                if (sInstance == null) {
                    // initializeInstance locks the same companion monitor, and that lock is
                    // reentrant, so this nested call does not block.
                    initializeInstance(ApplicationMy.getAppContext())
                }
                return sInstance!!
            }
    }

}
