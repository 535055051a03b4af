/*
 * Runs the admin screen, a toolbar above a content frame that holds either the real-time
 * notifications view or the login form. It must be launched through start(), because onCreate
 * checks for the extra that start() adds. The options menu shows the logout item only while
 * LoginUtils reports a logged-in user. Choosing logout clears the login, swaps the login fragment
 * into the frame and redraws the menu so the item is hidden. The drawer and login callbacks are
 * empty.
 */
package daltara.max.appollution.modules.adminActivity

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import daltara.max.appollution.ApplicationMy
import daltara.max.appollution.R
import daltara.max.appollution.modules.adminRealTimeNotifications.AdminRealTimeNotificationsFragment
import daltara.max.appollution.modules.login.LoginFragment
import daltara.max.appollution.modules.login.LoginUtils
import daltara.max.appollution.modules.navigationDrawer.NavigationDrawerFragment
import daltara.max.appollution.utils.LogUtil

class AdminActivity : AppCompatActivity(), NavigationDrawerFragment.NavigationDrawerCallbacks, LoginFragment.OnLoginFragmentInteractionListener {

    companion object {
        private const val EXTRA_DATA = "EXTRA_DATA"

        fun start(context: Context) {
            val intent = Intent(context, AdminActivity::class.java)
            // initAttachedData checks only that this key is present, not its value.
            intent.putExtra(EXTRA_DATA, "explicitly")
            context.startActivity(intent)
        }
    }

    var mNavigationDrawerFragment: NavigationDrawerFragment? = null
    var parentLayout: RelativeLayout? = null

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin)

        // This runs before any views are set up, so a wrong launch fails at once.
        initAttachedData()

        setupToolbar()

        initInstancesDrawer()
        parentLayout = findViewById<RelativeLayout>(R.id.top_parent)
        parentLayout?.setBackgroundColor(Color.GRAY)

        // This runs only on first creation, because after recreation the FragmentManager restores
        // whatever content_frame held.
        if (savedInstanceState == null) {
            if (LoginUtils.isUserLoggedIn(ApplicationMy.getAppContext())) {
                supportFragmentManager.beginTransaction()
                        .replace(R.id.content_frame, AdminRealTimeNotificationsFragment.newInstance())
                        .commit()
            } else {
                LoginFragment.showFragment(getApplicationContext(), supportFragmentManager, this)
            }
        }
    }

    private fun initAttachedData() {
        // If the intent has no extras, this is null and the !! below throws a
        // NullPointerException. If the extras lack the key, the UnsupportedOperationException is
        // thrown instead.
        val hasExtraData = intent.extras?.containsKey(EXTRA_DATA)
        if (!hasExtraData!!) {
            throw UnsupportedOperationException("Activity should be started using the static start method")
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // getIdentifier returns 0 when the platform has no such id, so the tint is skipped. The
        // safe cast skips it as well when the view is missing or is not a TextView.
        val actionBarTitleId = Resources.getSystem().getIdentifier("action_bar_title", "id", "android")
        if (actionBarTitleId > 0) {
            val title = findViewById<View>(actionBarTitleId) as? TextView
            title?.setTextColor(Color.WHITE)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        LogUtil.e("")
        menuInflater.inflate(R.menu.log_in_out_activity, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        LogUtil.e("")
        // This runs again after each invalidateOptionsMenu, so the logout item follows the current
        // login state.
        val userLoggedIn = LoginUtils.isUserLoggedIn(this)

        if (userLoggedIn) {
            menu.findItem(R.id.menu_LogOut).isVisible = true
        } else if (!userLoggedIn) {
            menu.findItem(R.id.menu_LogOut).isVisible = false
        }

        return super.onPrepareOptionsMenu(menu)
    }

    // Handle Menu item click event
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        LogUtil.e(item.title.toString())
        when (item.itemId) {
            R.id.menu_LogOut -> {
                // The order matters: logout comes before invalidateOptionsMenu, so
                // onPrepareOptionsMenu then sees a logged-out user and hides the item.
                LoginUtils.logout(this)
                supportFragmentManager.beginTransaction()
                        .replace(R.id.content_frame, LoginFragment.newInstance())
                        .commit()
                invalidateOptionsMenu()
                return true
            }
            // Returning false marks the item as not handled here, so the framework can offer it to
            // the fragments.
            R.id.menu_Wind -> return false
            else -> return super.onOptionsItemSelected(item)
        }
    }


    override fun onLoginFragmentInteraction(isLogged: Boolean) {
    }

    override fun onNavigationDrawerItemSelected(position: Int) {
        LogUtil.e("")

    }

    private fun initInstancesDrawer() {
    }
}
