/*
 * Shows a login form and signs the user in against the environment API. attemptLogin checks that
 * both fields are filled, builds a Basic authorization header and starts loginApiRequest on an IO
 * coroutine. That request stores the credentials in EnviApi, calls the time-server endpoint
 * through ApiClient, then switches to Main to either show an error or remove this fragment and
 * open the admin notifications screen. The companion also offers a blocking login (loginUser) that
 * builds its own Retrofit client, calls LoginApi and, on success, initialises EnviApi with the
 * returned token. The companion's lateinit fields loginApi and mContext are shared, so a method
 * that sets them must run before anything reads them.
 */
package daltara.max.appollution.modules.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.textfield.TextInputEditText

import daltara.max.apiadapter.EnviApi
import daltara.max.apiadapter.models.TimeServer
import daltara.max.apiadapter.network.ApiClient
import daltara.max.apiadapter.security.AuthHeader
import daltara.max.apiadapter.utils.Const
import daltara.max.appollution.ApplicationMy
import daltara.max.appollution.R
import daltara.max.appollution.modules.adminRealTimeNotifications.AdminRealTimeNotificationsFragment
import daltara.max.appollution.modules.analytics.AnalyticsType
import daltara.max.appollution.modules.analytics.FirebaseAnalyticsManager
import daltara.max.appollution.modules.splashScreen.SplashScreenActivity
import daltara.max.appollution.utils.UiUtils

import java.io.IOException
import java.io.UnsupportedEncodingException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The view fields are nullable because the lifecycle callbacks below set them to null, so every
 * access goes through a safe call.
 */
class LoginFragment : Fragment() {
    private var mListener: OnFragmentInteractionListener? = null
    var etUserName: TextInputEditText? = null
    var etPassword: TextInputEditText? = null
    var btSignIn: Button? = null
    var rememberMeCheckBox: CheckBox? = null
    var focusView: TextView? = null
    var ivAppLogo: ImageView? = null
    var login_progress: ProgressBar? = null
    private var onLoginFragmentInteractionListener: OnLoginFragmentInteractionListener? = null
    /**
     * Toggled by setLoginRememberMeStatus. The toggle uses `!!`, so the value must stay non-null.
     */
    var rememberMeStatus: Boolean? = false


    companion object {
        val TAG: String = "LoginFragment"
        /**
         * Set only by showFragment. saveUserLoginDetails reads it, so reading it before any
         * showFragment call throws UninitializedPropertyAccessException.
         */
        private  lateinit var mContext: Context
        fun newInstance(): LoginFragment {
            val fragment = LoginFragment()
            return fragment
        }

        /**
         * Replaces whatever is in content_frame with a new instance tagged TAG and adds it to the
         * back stack with card-flip animations. A null fragmentManager makes every transaction
         * step a no-op, but mContext is still set. The listener assigned here is overwritten by
         * onAttach with the host context.
         */
        fun showFragment(appContext: Context, fragmentManager: FragmentManager?, onLoginFragmentInteractionListener: OnLoginFragmentInteractionListener?) {
            mContext = appContext
            val transaction = fragmentManager?.beginTransaction()
            transaction?.setCustomAnimations(R.animator.card_flip_right_in, R.animator.card_flip_right_out, R.animator.card_flip_left_in, R.animator.card_flip_left_out)
            val frag = LoginFragment.newInstance()
            frag.onLoginFragmentInteractionListener = onLoginFragmentInteractionListener
            transaction?.replace(R.id.content_frame, frag, TAG)
            transaction?.addToBackStack(TAG)
            transaction?.commit()
        }
        /**
         * Timeout in milliseconds for each login request path: 20000 ms is 20 seconds.
         */
        internal const val LOGIN_REQUEST_TIME_LIMIT = 20000L
        /**
         * Assigned by both loginUser and attemptLogin. userLoginApiRequest and
         * loginApiRequestESCIL read it without a check, so one of those two must run first.
         */
        internal lateinit var loginApi: LoginApi


        /**
         * Blocks the calling thread inside runBlocking until userLoginApiRequest finishes or times
         * out. It returns one of the Const.Api result values.
         */
        fun loginUser(context: Context, userCredentialsB64: String): Any?  = runBlocking{


        var dbSource: String = context.resources.getString(R.string.DB_Source)
        var okClient: OkHttpClient = OkHttpClient.Builder().
                addInterceptor { chain ->
                    val original = chain.request()
                    // Each request sent through this client has the Authorization and data-source
                    // headers set. header() replaces any existing header with the same name rather
                    // than adding a second one.
                    val request = original.newBuilder().header("Authorization", userCredentialsB64
                    ).header("envi-data-source", dbSource)
                    val requestNew = request.build()
                    chain.proceed(requestNew) }.build()

        var retrofit = Retrofit.Builder()
                .baseUrl(context.resources.getString(R.string.HostName))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okClient)
                .build()
        loginApi = retrofit.create(LoginApi::class.java)

        // The result is awaited immediately, so the request runs to completion before the return.
        val result = async {
            userLoginApiRequest(context)

        }

            return@runBlocking result.await()

        }


         /**
          * All exceptions are caught and ignored, so the finally block alone decides the result.
          * No response (timeout or any throwable) gives UserLoginErrorNullResponse. A non-2xx
          * status gives UserLoginErrorResponseNoContent. Otherwise the login flag is set, EnviApi
          * is initialised, and UserLoginSuccess is returned.
          */
         internal  suspend fun userLoginApiRequest(context: Context): Any? = withContext(Dispatchers.IO)  {
            var response: Response<LoginResponseModel>? = null
            try {

                withTimeout(LOGIN_REQUEST_TIME_LIMIT) {

                    response = (loginApi.getLoginResultFromApi())
                }
            } catch (ex: TimeoutCancellationException) {

            }catch (throwable: Throwable) {

            } finally {

                if(response == null) {
                    return@withContext Const.Api.Errors.UserLoginErrorNullResponse
                }

                if (!response?.isSuccessful()!!) {
                    return@withContext Const.Api.Errors.UserLoginErrorResponseNoContent
                }

                // Reached only for a 2xx response, so this always stores true.
                LoginUtils.setUserLoggedIn(ApplicationMy.getAppContext(), response!!.isSuccessful)
                var loginResponseModel: LoginResponseModel? = response?.body()

                // The token and expiry come from the response body. A null body passes null for
                // both into AuthHeader.
                EnviApi.init(
                        context.resources.getString(R.string.HostName),
                        AuthHeader(loginResponseModel?.ApiToken, loginResponseModel?.Expired, Const.Api.AUTH_HEADER_TYPE_TEMPORARY_TOKEN),
                        context.resources.getString(R.string.DB_Source),
                        "IsraelMeteorology",
                        context.resources.getInteger(R.integer.HoursBackLatestData_IndexStation),
                        context.resources.getInteger(R.integer.defaultDataTimeBase),
                        context.resources.getInteger(R.integer.oldStationRangeMinutes),
                        context.resources.getInteger(R.integer.unitConvertionIds))
                return@withContext Const.Api.Success.UserLoginSuccess
            }

        }

        /**
         * Assigned in saveUserLoginDetails from UserValidationHelper.getInstance.
         */
        lateinit var userValidationHelper: UserValidationHelper

    }




    /**
     * The host activity must implement OnLoginFragmentInteractionListener. Otherwise attaching
     * throws an Error and stops the app.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnLoginFragmentInteractionListener) {
            onLoginFragmentInteractionListener = context }
        else {
            throw Error(" MUST implement OnLoginFragmentInteractionListener")}
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment instance survives configuration changes, so its fields outlive the views.
        // onDestroyView clears the view references.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_login, container, false)
        etUserName = view.findViewById(R.id.etUserName)
        etPassword = view.findViewById(R.id.etPassword)
        btSignIn = view.findViewById(R.id.btn_SignIn)
        focusView = view.findViewById(R.id.login_form_error_msg)
        ivAppLogo = view.findViewById(R.id.ivAppLogo)
        login_progress = view.findViewById(R.id.login_progress)
        rememberMeCheckBox = view.findViewById(R.id.login_remember_me)

        // IME_ACTION_DONE comes from the keyboard's done key and IME_NULL from a hardware enter
        // key. Both submit the form, and returning true consumes the event.
        etPassword?.setOnEditorActionListener(fun(_: TextView, id: Int, _: KeyEvent?): Boolean {
            if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
                attemptLogin()
                return true }
            return false })

        btSignIn?.setOnClickListener({attemptLogin()})
        rememberMeCheckBox?.setOnClickListener({setLoginRememberMeStatus()})

        var params: ViewGroup.LayoutParams? = ivAppLogo?.layoutParams

        params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The remember-me box is hidden, so its click handler and isChecked only matter if the box
        // is shown again.
        rememberMeCheckBox?.visibility = View.GONE

        ivAppLogo?.layoutParams = params
        ivAppLogo?.setBackgroundResource(R.mipmap.ic_launcher)

        return view
    }

    override fun onResume() {
        super.onResume()
        FirebaseAnalyticsManager.logEvent(AnalyticsType.Screen.Login, requireActivity())

    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
        etUserName = null
        etPassword = null
        btSignIn = null
        rememberMeCheckBox = null
        focusView = null
        ivAppLogo = null
        login_progress = null
        onLoginFragmentInteractionListener = null

    }

    override fun onDestroy() {
        super.onDestroy()
        mListener = null
        etUserName = null
        etPassword = null
        btSignIn = null
        rememberMeCheckBox = null
        focusView = null
        ivAppLogo = null
        login_progress = null
        onLoginFragmentInteractionListener = null
    }

    /**
     * Drops the view references so the retained instance does not keep the old view hierarchy
     * after its views are destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mListener = null
        btSignIn = null
        etUserName = null
        rememberMeCheckBox = null
        etPassword = null
        ivAppLogo = null
        focusView = null
        login_progress = null
        onLoginFragmentInteractionListener = null
    }

    /**
     * Flips the flag and saves the new value through LoginUtils. Clicking twice returns it to
     * false.
     */
    private fun setLoginRememberMeStatus() {
        rememberMeStatus = !rememberMeStatus!!
        LoginUtils.setIsUserClickedRememberMe(requireContext(), rememberMeStatus)

    }
    /**
     * Clears old field errors, validates the input and shows a status message. It then builds the
     * header and an own Retrofit client for loginApi, and finally starts the time-server login on
     * an IO coroutine.
     */
    private fun attemptLogin() {
        etUserName?.error = null
        etPassword?.error = null
        // If the view is null, the safe call gives null and toString() turns it into the text
        // "null".
        val userName = etUserName?.text.toString()
        val userPassword = etPassword?.text.toString()
        if (!validateUserInput(userName, userPassword)) {
            // Red text marks the failure. The method returns before any network work starts.
            focusView?.setTextColor(Color.parseColor("#FF0000"))
            focusView?.text = getString(R.string.error_invalid_user)
            return
        }
        focusView?.setTextColor(Color.parseColor("#000000"))
        focusView?.text = getString(R.string.loading_status)
        UiUtils.hideSoftKeyboard(activity)
        // Worked example: user "a" with password "b" gives "a:b", which encodes to "YTpi", so the
        // header is "Basic YTpi".
        var userCredentialsB64: String = "Basic " + encodeBase64(userName + ":" + userPassword)

        var dbSource: String = getString(R.string.DB_Source)
        var okClient: OkHttpClient = OkHttpClient.Builder().
                addInterceptor { chain ->
                    val original = chain.request()
                    val request = original.newBuilder().header("Authorization", userCredentialsB64
                    ).header("envi-data-source", dbSource)
                    val requestNew = request.build()
                    chain.proceed(requestNew) }.build()

        var retrofit = Retrofit.Builder()
                .baseUrl(getString(R.string.HostName))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okClient)
                .build()

        loginApi = retrofit.create(LoginApi::class.java)

        // The request runs off the main thread; its result handlers switch back to Main.
        CoroutineScope(Dispatchers.IO).launch{
        // The scope is not tied to the fragment's lifecycle. loginApiRequest therefore checks
        // isAdded before touching the views.
        loginApiRequest(userName, userPassword)}


    }
    /**
     * Status codes of 500 and above show a connection failure, and lower ones show invalid user.
     * For example, 401 gives invalid user and 503 gives connection failed. The login flag is
     * stored as the response's success value.
     */
    internal fun onResponseError(response: retrofit2.Response<TimeServer>) {
        val errorCode = response.code()
        LoginUtils.setUserLoggedIn(ApplicationMy.getAppContext(), response.isSuccessful)
        focusView?.setTextColor(Color.parseColor("#FF0000"))
        if(errorCode >= 500) {
            focusView?.text = getString(R.string.error_connection_failed)
        } else {
            focusView?.text = getString(R.string.error_invalid_user)
        }
    }
    /**
     * Same mapping as onResponseError, for the LoginResponseModel response of
     * loginApiRequestESCIL.
     */
    private fun onResponseErrorESCIL(response: retrofit2.Response<LoginResponseModel>) {
        val errorCode = response.code()
        LoginUtils.setUserLoggedIn(ApplicationMy.getAppContext(), response.isSuccessful)
        focusView?.setTextColor(Color.parseColor("#FF0000"))
        if(errorCode >= 500) {
            focusView?.text = getString(R.string.error_connection_failed)
        } else {
            focusView?.text = getString(R.string.error_invalid_user)
        }
    }
    /**
     * Used when no response arrived at all. It always stores the logged-out state.
     */
    internal fun onConnectionError() {
        LoginUtils.setUserLoggedIn(ApplicationMy.getAppContext(), false)
        focusView?.setTextColor(Color.parseColor("#FF0000"))
        focusView?.text = getString(R.string.error_connection_failed)
    }

    /**
     * Stores the typed credentials in EnviApi before the call, so ApiClient's time-server request
     * is sent with them. The outcome is then handled on Main.
     */
    private suspend fun loginApiRequest(userName: String, userPassword: String) = withContext(Dispatchers.IO) {

            EnviApi.getAuthHeader()
            val authHeader = AuthHeader(userName, userPassword)

            EnviApi.setCredentials(authHeader)

            var response: Response<TimeServer>? = null
            try {

                withTimeout(LOGIN_REQUEST_TIME_LIMIT) {
                    Log.d("Api call", "call = timeServer.execute()")
                    val call: Call<TimeServer> = (ApiClient.getApi().getTimeServer())

                    // execute() is synchronous, which is why this runs on Dispatchers.IO.
                    response = call.execute()
            }
        } catch (ex: TimeoutCancellationException) {

        } catch (ex: IOException) {

        } finally {
            // The views are touched on the main thread only.
            withContext(Dispatchers.Main) {

            // If the fragment was removed while the request ran, getString and the view updates
            // would fail, so nothing is done.
            if (!isAdded) return@withContext
            // Null here means the request timed out or threw an IOException.
            if (response == null) {
                onConnectionError()
            } else if (response?.isSuccessful()!!) {

                LoginUtils.setUserLoggedIn(ApplicationMy.getAppContext(), response?.isSuccessful)
                activity?.invalidateOptionsMenu()
                // Removes this fragment by tag before showing the notifications screen, so login
                // is not left underneath it.
                clearFragment(parentFragmentManager)
                openAdminRealTimeNotificationsFragment()

            } else {
                // Logs only the length of the HTTP status message.
                Log.d("pttt", "ApiClient.getApi().timeServer in error = " + response!!.message().length)
                onResponseError(response!!)
            }

            }
        }
    }
    /**
     * Login through LoginApi. A missing response or timeout shows a connection error, a non-2xx
     * status is mapped by onResponseErrorESCIL, and success shows green text. On success it also
     * saves the credentials when remember-me is checked, initialises EnviApi with the token, and
     * restarts at SplashScreenActivity.
     */
    private suspend fun loginApiRequestESCIL(userName: String, userPassword: String) = withContext(Dispatchers.IO) {
        var response: Response<LoginResponseModel>? = null
        try {

            withTimeout(LOGIN_REQUEST_TIME_LIMIT) {

                response = (loginApi.getLoginResultFromApi())
            }
        } catch (ex: TimeoutCancellationException) {

            onConnectionError()
        } catch (ex: IOException) {

        } finally {

            if(response == null) {
                onConnectionError()
            } else if (!response?.isSuccessful()!!) {
                onResponseErrorESCIL(response!!)
            } else {
                focusView?.setTextColor(Color.parseColor("#1efc67"))
                focusView?.text = getString(R.string.valid_user_successful_login)

                LoginUtils.setUserLoggedIn(ApplicationMy.getAppContext(), response!!.isSuccessful)

                // The `!!` needs the checkbox reference to be non-null at this point.
                if (rememberMeCheckBox?.isChecked!!) {
                    saveUserLoginDetails(userName, userPassword)
                }

                var loginResponseModel: LoginResponseModel? = response?.body()
                EnviApi.init(getString(R.string.HostName),
                        AuthHeader(loginResponseModel?.ApiToken, loginResponseModel?.Expired, Const.Api.AUTH_HEADER_TYPE_TEMPORARY_TOKEN),
                        getString(R.string.DB_Source),
                        "IsraelMeteorology",
                        resources.getInteger(R.integer.HoursBackLatestData_IndexStation),
                        resources.getInteger(R.integer.defaultDataTimeBase),
                        resources.getInteger(R.integer.oldStationRangeMinutes),
                        resources.getInteger(R.integer.unitConvertionIds))

                clearFragment(parentFragmentManager)
                val loginAct_intent = Intent(activity, SplashScreenActivity::class.java)
                // SplashScreenActivity receives "explicitly" under the key EXTRA_DATA. The current
                // activity is finished afterwards.
                loginAct_intent.putExtra("EXTRA_DATA", "explicitly")
                startActivity(loginAct_intent)
                requireActivity().finish()
            }

        }
    }
    /**
     * Builds the same Basic header as attemptLogin, encrypts it with UserValidationHelper and
     * stores it. The remember-me and logged-in flags are then set to true. encrypt must return
     * non-null, because of the `!!`.
     */
    private fun saveUserLoginDetails(userName: String, userPassword: String) {
        userValidationHelper = UserValidationHelper.getInstance(mContext)
        var credentials = "Basic " + encodeBase64(userName + ":" + userPassword)
        var userCredentials = userValidationHelper.encrypt(requireContext(), credentials)
        LoginUtils.saveUserCredentials(requireContext(), userCredentials!!)
        LoginUtils.setIsUserClickedRememberMe(requireContext(), true)
        LoginUtils.setUserLoggedIn(requireContext(), true)
    }

    /**
     * Only empty strings are rejected, so whitespace-only input passes.
     */
    private fun validateUserInput(userName: String, password: String): Boolean {
        return (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password))
    }

    internal fun openAdminRealTimeNotificationsFragment() {
        AdminRealTimeNotificationsFragment.showFragment(activity?.supportFragmentManager)
    }
    /**
     * Looks up this fragment by TAG and removes it. If no fragment has that tag, nothing is
     * committed.
     */
    internal fun clearFragment(fragmentManager: FragmentManager) {
        val transaction = fragmentManager.beginTransaction()
        val runningFragment = fragmentManager.findFragmentByTag(TAG) as LoginFragment?
        if (runningFragment != null) {
            transaction.remove(runningFragment).commit()
        }
    }
    /**
     * Converts the string to UTF-8 bytes and then to Base64. If the encoding lookup fails, an
     * empty byte array is encoded instead.
     */
    private fun encodeBase64(str: String): String {

        var data: ByteArray = ByteArray(0)

        try {
            data = str.toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        // NO_WRAP keeps line breaks out of the output, so the value fits on one HTTP header line.
        val base64 = Base64.encodeToString(data, Base64.NO_WRAP)

        return base64

    }

    /**
     * The host activity must implement this interface; onAttach enforces it.
     */
    interface OnLoginFragmentInteractionListener {
        fun onLoginFragmentInteraction(isLogged: Boolean)
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }
}
