/*
 * Entry screen that logs a launch analytics event, then either shows the login flow or moves
 * straight on to SplashScreenActivity, chosen by comparing two string constants. The same
 * comparison picks a Hebrew locale in attachBaseContext. In the login flow, a remembered user is
 * logged in automatically from stored encrypted credentials, and any failure leaves the login
 * fragment up with an alert. A successful login from either path, or one reported by LoginFragment
 * through the listener interface, starts the splash screen and finishes this activity.
 */
package daltara.max.appollution.modules.launch

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import daltara.max.apiadapter.utils.Const
import daltara.max.appollution.R
import daltara.max.appollution.modules.analytics.AnalyticsType
import daltara.max.appollution.modules.analytics.FirebaseAnalyticsManager
import daltara.max.appollution.modules.login.LoginFragment
import daltara.max.appollution.modules.login.LoginUtils
import daltara.max.appollution.modules.login.UserValidationHelper
import daltara.max.appollution.modules.splashScreen.SplashScreenActivity
import java.util.Locale

class LaunchActivity : AppCompatActivity(), LoginFragment.OnLoginFragmentInteractionListener  {

    /**
     * Assigned only in initializeAutoLogin once stored credentials are found; reading it before
     * then throws.
     */
    lateinit var userValidationHelper: UserValidationHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // Forces the light theme for the app, regardless of the system night setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        FirebaseAnalyticsManager.logEvent(AnalyticsType.Screen.Launch, this)

        if ("IsraelMeteorology" == "ESCIL") {
            val toolbarLayout = findViewById<CoordinatorLayout>(R.id.launch_activity)
            val linearLayout = findViewById<RelativeLayout>(R.id.login_transparent_background)
            linearLayout.setBackgroundResource(R.drawable.description_screenshot)
            toolbarLayout.setBackgroundResource(R.drawable.login_background)
            if (LoginUtils.isUserClickedRememberMe(applicationContext)) {
                initializeAutoLogin()

            }
            else {
                initializeLogin()
            }
        }
        else {
            onLoginFragmentInteraction(true)
        }

    }

    /**
     * Shows the normal login screen first, so the login fragment stays in place whenever the
     * automatic attempt fails.
     */
    private fun initializeAutoLogin() {
        initializeLogin()

        val context: Context = applicationContext
        val userNameCiphered = LoginUtils.getUserCredentials(context)
        // A missing or empty credential, a failed decrypt and any result other than
        // UserLoginSuccess all end in the same alert.
        if (userNameCiphered != null && userNameCiphered.isNotEmpty()) {
            userValidationHelper = UserValidationHelper.getInstance(context)
            val decrypted: String? = userValidationHelper.decrypt(context, userNameCiphered)
            if (decrypted != null) {
                if (LoginFragment.loginUser(context, decrypted) == Const.Api.Success.UserLoginSuccess) {
                    onLoginFragmentInteraction(true)
                }
                else {
                    alertUser()
                }
            }
            else {
                alertUser()
            }
        }
        else {
            alertUser()
        }
    }

    /**
     * Non-cancelable dialog whose one button only dismisses it, leaving the user on the login
     * fragment.
     */
    private fun alertUser() {
        val title = getString(R.string.login_dialog_title)
        val message = getString(R.string.login_dialog_msg)

        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.login_dialog_approve)) { dialog, id ->
                    dialog.cancel()

                }
        val alert: AlertDialog = builder.create()
        alert.setTitle(title)
        alert.show()
    }

    fun initializeLogin() {
        val toolbarLayout = findViewById<CoordinatorLayout>(R.id.launch_activity)
        val linearLayout = findViewById<RelativeLayout>(R.id.login_transparent_background)

        toolbarLayout.setBackgroundResource(R.drawable.login_background)
        linearLayout.alpha = 0.5f
        linearLayout.visibility = View.VISIBLE

        val toolbar = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.menu)
        setSupportActionBar(toolbar)
        toolbar.inflateMenu(R.menu.option_menu)
        toolbar.setBackgroundColor(resources.getColor(R.color.white))

        supportActionBar!!.title = ""
        // The activity registers itself as the listener, so a login in the fragment reaches
        // onLoginFragmentInteraction.
        LoginFragment.showFragment(applicationContext, supportFragmentManager, this)
        if (ContextCompat.checkSelfPermission(applicationContext, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Location permission is requested only when it is not already granted.
            requestPermissions( arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), 33)
        }
    }
    /**
     * Runs before onCreate, so the locale wrapper is in place before any resources or layouts are
     * loaded; with no locale the context passes through unchanged.
     */
    override fun  attachBaseContext(newBase: Context?) {
        val locale = if ("IsraelMeteorology" == "ESCIL") Locale("iw") else null
        if (locale != null) {
            super.attachBaseContext(ContextUtils.updateLocale(newBase!!, locale))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged here as well as in onCreate, so the first start records the launch screen twice
        // and each later resume once more.
        FirebaseAnalyticsManager.logEvent( AnalyticsType.Screen.Launch,this)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onLoginFragmentInteraction(isLogged: Boolean) {
        if (isLogged) {
            val explicitIntent = Intent(this, SplashScreenActivity::class.java)
            explicitIntent.putExtra("EXTRA_DATA", "explicitly")
            startActivity(explicitIntent)
            // Finishing removes this activity from the back stack, so Back from the splash screen
            // does not return here.
            finish()
        }

    }

}
