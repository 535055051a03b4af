/*
 * Runs the launch screen: on a fresh start it applies the stored language, sets the process
 * default time zone from server time, and requests a global advisory. The advisory callback
 * subscribes regionsSubscriber to a retrying regions stream. That subscriber drops regions that
 * have no stations, stores the rest in the data manager, and can also build and save pollutant
 * info before reporting back. In parallel, the first window focus starts a circular reveal.
 * MapGoogleActivity opens when the reveal ends, or when regions arrive while no reveal is running
 * (hasAnimationFinished). Once regionsSubscriber is unsubscribed and nulled on stop or map launch,
 * later advisory callbacks no longer subscribe.
 */
package daltara.max.appollution.modules.splashScreen;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.viksaa.sssplash.lib.model.ConfigSplash;
import com.viksaa.sssplash.lib.utils.UIUtil;

import daltara.max.apiadapter.data.EnvistaDataManager;
import daltara.max.apiadapter.data.PollutantsInfoManager;
import daltara.max.apiadapter.models.Advisory;
import daltara.max.apiadapter.models.Monitor;
import daltara.max.apiadapter.models.PollutantInfo;
import daltara.max.apiadapter.models.Region;
import daltara.max.apiadapter.models.Regions;
import daltara.max.apiadapter.models.Station;
import daltara.max.apiadapter.models.TimeServer;
import daltara.max.apiadapter.utils.DateUtils;
import daltara.max.apiadapter.utils.RetryWithDelay;
import daltara.max.appollution.ApplicationMy;
import daltara.max.appollution.R;
import daltara.max.appollution.configurations.AppConfig;
import daltara.max.appollution.managers.LocaleManager;
import daltara.max.appollution.modules.analytics.AnalyticsType;
import daltara.max.appollution.modules.analytics.FirebaseAnalyticsManager;
import daltara.max.appollution.modules.login.LoginFragment;
import daltara.max.appollution.modules.map.MapGoogleActivity;
import daltara.max.appollution.utils.LogUtil;
import daltara.max.appollution.views.Pickers;

import io.codetail.animation.ViewAnimationUtils;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

/**
 * The advisory and regions listener interfaces drive data loading; the login listener only opens
 * the map when login succeeded.
 */
public class SplashScreenActivity extends AppCompatActivity implements Advisory.AdvisoryReceivedListener,
        Regions.RegionsReceivedListener, LoginFragment.OnLoginFragmentInteractionListener {
    

    /**
     * Also sent as the screen name for Google Analytics in sendScreenViewAnalyse, so renaming it
     * changes the reported screen.
     */
    public static String TAG = "SplashScreenActivity";
    // Google Analytics
    private Tracker mTracker;
    /**
     * Intent extra key written by start(); the value put there is the literal "explicitly".
     */
    public static final String EXTRA_DATA = "EXTRA_DATA";
    /**
     * Built in onCreate before initUI runs, because initUI, startCircularReveal and
     * startLogoAnimation all read resource ids and durations from it.
     */
    SplashConfig splashConfig;
    /**
     * The view grown by the circular reveal; it is also the anchor view for the permission
     * Snackbars.
     */
    private RelativeLayout mRlReveal;
    private ImageView mImgLogo;
    private AppCompatTextView mTvOrganization;
    private AppCompatTextView mTvAppName;
    private AppCompatTextView mTvDescription;
    private FrameLayout mFl;
    /**
     * Set to true right after the reveal starts, so a later window focus gain does not start a
     * second reveal.
     */
    private boolean hasAnimationStarted = false;
    /**
     * Starts true, so regions that arrive before any reveal has begun go straight to
     * showMapScreen. It is false only between the reveal's start and end callbacks, and regions
     * that arrive in that window do not trigger navigation on their own.
     */
    private boolean hasAnimationFinished = true;
    /**
     * Created in onCreate and cleared to null in onStop or after the map launches.
     * onAdvisoryReceivedListener subscribes only while it is non-null; an RxJava 1 Subscriber that
     * has been unsubscribed cannot be reused.
     */
    Subscriber<Regions> regionsSubscriber;

    /**
     * Convenience launcher: builds an explicit intent for this activity, tags it with EXTRA_DATA,
     * and starts it from the given context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.putExtra(EXTRA_DATA, "explicitly");
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs whether the activity is being re-created; a null bundle means a fresh launch, and
        // that gates the data loading below.
        LogUtil.e("savedInstanceState:" + savedInstanceState);
        // Currently a no-op hook, called before any UI or data setup.
        initAttachedData();
        // If the analytics XML still holds its placeholder tracking id, or cannot be parsed, an
        // indefinite Snackbar reports it. Startup continues either way.
        if (!checkGoogleAnalyticsConfiguration()) {
            Snackbar.make(findViewById(android.R.id.content), "Bad GA Config", Snackbar.LENGTH_INDEFINITE).show();
        }
        // Reads the saved language from the "Vaymaks" preferences, defaulting to the device's
        // current language code. changeLang ignores an empty value.
        SharedPreferences sharedPreferences = this.getSharedPreferences("Vaymaks", Context.MODE_PRIVATE);
        String langMap = sharedPreferences.getString("Lang", Locale.getDefault().getLanguage());
        changeLang(langMap);

        //Get the  Singleton tracker instance. Obtain the shared Tracker instance.
        ApplicationMy application = (ApplicationMy) getApplication();
        // Must be assigned here, before onResume, because sendScreenViewAnalyse uses mTracker
        // without a null check.
        mTracker = application.getDefaultTracker();
        // Only a fresh launch starts time-zone sync and the advisory request. On re-creation (for
        // example after rotation) these are skipped, but the UI and subscriber are still rebuilt.
        if (savedInstanceState == null) {

            // Asynchronous: the server time callback may change TimeZone's default later, after
            // other code has already read it.
            setDefaultAppTimeZone();
            // Called with a fixed value and pollutant id before any data arrives; its return value
            // is discarded.
            Pickers.getColorHexByValAndPollId(10f, 15);
            String site_table = this.getString(R.string.site_table);
            // The site table name comes from string resources. When the advisory arrives,
            // onAdvisoryReceivedListener starts the regions request.
            EnvistaDataManager.getInstanceUsingDoubleLocking().getAdvisoryGlobal(true, site_table, this);
        }
        // Its field initializers run before its constructor body, so the title colour choice in
        // the constructor sees the final backgroundColorRes.
        splashConfig = new SplashConfig();
        // Sets the content view and looks up the views; the reveal itself waits for window focus,
        // when the views have their measured size.
        initUI();


        // Processes at most what the retrying regions stream emits. Upstream errors are turned
        // into an empty completion by onErrorResumeNext, so onCompleted is the usual end even
        // after a failure.
        regionsSubscriber = new Subscriber<Regions>() {
            @Override
            public void onCompleted() {
                LogUtil.e("regionsSubscriber " + Thread.currentThread());
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e("regionsSubscriber " + e.toString() + " " + Thread.currentThread());
                e.printStackTrace();
                // Reports the exception to Crashlytics in addition to the log, so failures
                // reaching onError are visible in crash reports.
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            @Override
            public void onNext(Regions regionsz) {
                // Keeps only regions with at least one station. Example: regions A (3 stations), B
                // (0), C (1) become [A, C].
                List<Region> filteredList = filterStationsFromRegion(regionsz.getRegions());
                // The filtered list is a separate ArrayList, so clearing the original here does
                // not empty it; setRegions then swaps the filtered list in.
                regionsz.getRegions().clear();
                regionsz.setRegions(filteredList);


                LogUtil.e("regionsSubscriber " + Thread.currentThread() + " " + regionsz);
                // Stores the filtered regions in the data manager singleton, where later screens
                // can read them.
                EnvistaDataManager.getInstance().setRegions(regionsz);


                PollutantsInfoManager.Companion.getInstance().getPollutantsInfo();
                // An AppConfig switch: only when it is on is a PollutantInfo entry built for every
                // monitor of every station, and the file then saved.
                if (AppConfig.Companion.isBuildPollutantsInfoFile()) {
                    List<Station> stationsList = Station.getStationsFromRegions(regionsz.getRegions());
                    for (Station st : stationsList) {
                        for (Monitor mon : st.getMonitors()) {
                            // The two array getters below take no pollutant id, so they are read
                            // right after this call with the monitor's id; keep the three calls
                            // together and in this order.
                            Pickers.getColorHexByValAndPollId(10f, mon.getPollutantId());
                            String[] currentColorsPollutantsArray = Pickers.getColorsArrayByPollId();
                            Float[] colorsRangeArray = Pickers.getRangesArrayByPollId();

                            // Combines the monitor with the colour strings and range bounds just
                            // read, and appends the result to the shared pollutants info held by
                            // the manager.
                            PollutantInfo item = PollutantInfo.Companion.buildPollutantInfo(
                                    mon,
                                    currentColorsPollutantsArray,
                                    colorsRangeArray
                            );
                            PollutantsInfoManager.Companion.getInstance().getPollutantsInfo().addPollutantInfo(item);
                        }
                    }
                    // Saved once after all stations are processed, not per monitor.
                    PollutantsInfoManager.Companion.getInstance().savePollutantsInfo();
                }
                // Hands off to the regions listener, which navigates only if no reveal is
                // currently running.
                onRegionsReceivedListener(regionsz);
            }
        };
    }

    /**
     * Returns a new list; the input list is not modified. A null station list would throw here,
     * since size() is called directly.
     */
    private List<Region> filterStationsFromRegion(List<Region> regions) {
        List<Region> list = new ArrayList<>();
        for (Region region : regions) {
            if (region.getStationsList().size() > 0) {
                list.add(region);
            }
        }
        return list;
    }

    /**
     * An empty code returns early, leaving the locale unchanged. The match is case-insensitive,
     * but only the empty string is caught.
     */
    public void changeLang(String lang) {
        if (lang.equalsIgnoreCase(""))
            return;
        // Builds a locale from the language code alone, with no country, and also makes it the JVM
        // default. Later Locale.getDefault() calls return it.
        Locale myLocale = new Locale(lang);
        Log.e("Language:", "This is change Map Base lan: " + lang);
        Locale.setDefault(myLocale);

        Configuration config = new Configuration();
        config.locale = myLocale;


        // Updates both this activity's resources and the application context's resources. Strings
        // loaded through either context then use the new language; LocaleManager is given the code
        // as well.
        this.getResources().updateConfiguration(config, this.getResources().getDisplayMetrics());


        ApplicationMy.getAppContext().getResources().updateConfiguration(config, this.getResources().getDisplayMetrics());
        LocaleManager.updateResources(ApplicationMy.getAppContext(), lang);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so returning to this screen logs another
        // screen view.
        sendScreenViewAnalyse();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Call request.unSubscribe() when the Activity is stopped
        LogUtil.e("regionsSubscriber.unsubscribe();");

        // Stops delivery of regions to this activity once it is no longer visible. Nulling it
        // means a later advisory callback will not subscribe. The subscriber is recreated only in
        // onCreate, so a restarted, not re-created, instance does not load regions again.
        if (regionsSubscriber != null) {
            regionsSubscriber.unsubscribe();
            regionsSubscriber = null;
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Prepare data that previous {@link Activity} passed to this
     */
    private void initAttachedData() {
    }


    /**
     * Static holder for the reveal, logo and title settings; instances are mutable and
     * startTextAnimation changes animTitleTechnique.
     */
    public static class SplashConfig {

        /*
        * Constants for describing vertical and horizontal flag of animation.
        * This animation will be played as soon as your splash is being called.
        */
        public class Flags {
            /**
             * Reveal direction flags passed to UIUtil.getRevealDirection; values 1 to 4 select
             * top, bottom, left and right.
             */
            public static final int REVEAL_TOP = 1;
            public static final int REVEAL_BOTTOM = 2;
            public static final int REVEAL_LEFT = 3;
            public static final int REVEAL_RIGHT = 4;
            /*
        * Constants for describing logo of animation.
        */
            public static final int WITH_PATH = 1;
            public static final int WITH_LOGO = 2;

        }
    /*
        * Bounds of Animation
        */

        int revealFlagX = Flags.REVEAL_RIGHT;
        /**
         * The reveal origin is computed from these two flags: right horizontally, bottom
         * vertically, as configured.
         */
        int revealFlagY = Flags.REVEAL_BOTTOM;
    /*
        * Data for setting up UI of Animation
        */

        /**
         * Color resource for background of {@link SplashScreenActivity} activity
         */
        @ColorRes
        int backgroundColorRes = R.color.Secondary_color;

        /**
         * Drawable resource for logo of {@link SplashScreenActivity} activity
         */
        @DrawableRes
        int logoSplashRes = R.mipmap.ic_launcher;

        /**
         * String resource for title of {@link SplashScreenActivity} activity
         */
        @StringRes
        int titleSplashRes = R.string.app_name;

        /**
         * Duration of Logo animation to be played
         */
        int animLogoSplashDuration = 700;

        /**
         * Duration of Circular Reveal animation to be played
         */
        int animCircularRevealDuration = 700;

        /**
         * {@link Techniques} of Logo to be played
         */
        Techniques animLogoSplashTechnique = Techniques.FadeIn;

        /**
         * Text Color Resource for Title
         */
        @ColorRes
        int titleTextColorRes = R.color.Wheat;

        /**
         * Text Size of title (can use to it as 14f or 14)
         */

        float titleTextSize;

        /**
         * Set to 1000 in the constructor; startCircularReveal uses it for the reveal duration, and
         * startTextAnimation uses it for the title animation.
         */
        int animTitleDuration;

        /**
         * {@link Techniques} of Title to be played
         */
        Techniques animTitleTechnique;


        public SplashConfig() {
            // Picks the title colour resource depending on whether the background is the clouds
            // drawable. Either way, the text views in initUI are coloured from titleTextColorRes.
            if (backgroundColorRes == R.drawable.bg_fragments_clouds) {
                titleTextColorRes = R.color.Black;
            } else {
                titleTextColorRes = R.color.black;
            }
            // Title size in scaled pixels as applied by setTextSize, used only when
            // startTextAnimation runs.
            titleTextSize = 25f;
            animTitleDuration = 1000;
            animTitleTechnique = Techniques.FlipInX;

        }
    }

    /**
     * Main UI Initialisation
     */
    public void initUI() {
        LogUtil.i("");
        // Must run before any findViewById below; the ids belong to this layout.
        setContentView(R.layout.activity_splash_screen_test);

        mRlReveal = findViewById(R.id.rlColor);


        // Drawable ids go through setBackgroundResource, colour ids through getColor; getColor on
        // a drawable id would throw, so the check must stay in front of getColor.
        if (splashConfig.backgroundColorRes == R.drawable.bg_fragments_clouds) {
            mRlReveal.setBackgroundResource(splashConfig.backgroundColorRes);
        } else {
            mRlReveal.setBackgroundColor(getResources().getColor(splashConfig.backgroundColorRes));
        }

        mTvOrganization = findViewById(R.id.tvOrganization);

        // All three text views share the single title colour chosen in the SplashConfig
        // constructor.
        mTvOrganization.setTextColor(getResources().getColor(splashConfig.titleTextColorRes));
        mTvAppName = findViewById(R.id.tvAppName);
        mTvAppName.setTextColor(getResources().getColor(splashConfig.titleTextColorRes));
        mTvDescription = findViewById(R.id.tvDescription);
        mTvDescription.setTextColor(getResources().getColor(splashConfig.titleTextColorRes));

        mImgLogo = findViewById(R.id.imgLogo);

        mFl = findViewById(R.id.flCentral);

        // Clears whatever background was just set and shows plain white. startCircularReveal
        // re-applies the configured background, so the reveal grows that colour from a white
        // screen.
        mRlReveal.setBackgroundResource(0);
        mRlReveal.setBackgroundColor(Color.WHITE);
        mTvAppName.setText(splashConfig.titleSplashRes);
        mTvOrganization.setText(R.string.app_organization);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogUtil.d("hasFocus:" + hasFocus);
        LogUtil.d("hasAnimationStarted:" + hasAnimationStarted);
        if (hasFocus && !hasAnimationStarted) {
            LogUtil.d("startCircularReveal()");
            startCircularReveal();
        }
    }

    /**
     * Starting {@link io.codetail.animation.ViewAnimationUtils#createCircularReveal} Animation
     */
    public void startCircularReveal() {

        // The radius reaches beyond the larger side so that the circle covers the view from a
        // corner. For example, 1080 x 1920 gives 1920 + 960 = 2880.
        int finalRadius = Math.max(mRlReveal.getWidth(), mRlReveal.getHeight()) + mRlReveal.getHeight() / 2;
        // Converts the configured flags into pixel coordinates on mRlReveal for the circle's
        // centre; both calls depend on the view already being laid out.
        int y_direction = UIUtil.getRevealDirection(mRlReveal, (splashConfig.revealFlagY));
        int x_direction = UIUtil.getRevealDirection(mRlReveal, (splashConfig.revealFlagX));
        // Same drawable-or-colour branching as initUI, restoring the configured background before
        // the circle grows so that the reveal shows it.
        if (splashConfig.backgroundColorRes == R.drawable.bg_fragments_clouds) {
            mRlReveal.setBackgroundResource(splashConfig.backgroundColorRes);
        } else {
            mRlReveal.setBackgroundColor(getResources().getColor(splashConfig.backgroundColorRes));
        }

        // Radius grows from 0 to finalRadius around (x_direction, y_direction).
        android.animation.Animator anim = ViewAnimationUtils.createCircularReveal(mRlReveal, x_direction, y_direction, 0, finalRadius);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        // Uses animTitleDuration (1000 ms from the constructor) as the reveal duration.
        anim.setDuration(splashConfig.animTitleDuration);

        // Shows the logo immediately, before the reveal starts, rather than when it ends.
        startLogoAnimation();

        anim.addListener(new android.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(android.animation.Animator animator) {
                // Marks the reveal as running, so onRegionsReceivedListener leaves navigation to
                // the end callback.
                hasAnimationFinished = false;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animator) {
                // Opens the map and finishes this activity whether or not regions have arrived.
                // The flag is reset to true only after that call.
                animationsFinished();
                hasAnimationFinished = true;
            }


            @Override
            public void onAnimationCancel(android.animation.Animator animator) {

            }

            @Override
            public void onAnimationRepeat(android.animation.Animator animator) {

            }
        });

        anim.start();
        // Set after start() so that the focus handler will not call this method again.
        hasAnimationStarted = true;
    }


    /**
     * Shows the logo
     */
    public void startLogoAnimation() {

        // Makes the logo visible and sets its image from the config; no animation is applied here.
        mImgLogo.setVisibility(View.VISIBLE);
        mImgLogo.setImageResource(splashConfig.logoSplashRes);
    }

    /**
     * Starting {@link com.daimajia.androidanimations.library.YoYo} Animation for Text (Title/Description)
     */
    public void startTextAnimation() {
        // Positions the title below the central frame, centred horizontally, replacing any layout
        // params from the XML.
        mTvAppName.setTextSize(splashConfig.titleTextSize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, R.id.flCentral);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mTvAppName.setLayoutParams(params);
        mTvAppName.setVisibility(View.VISIBLE);

        // Overwrites the configured FlipInX with Bounce on the shared config, so later reads of
        // animTitleTechnique also see Bounce.
        splashConfig.animTitleTechnique = Techniques.Bounce;
        YoYo.with(splashConfig.animTitleTechnique).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // On each end, a new YoYo run is started with this same listener and 100 repeats,
                // and animationsFinished is called again. Every completed run therefore launches
                // MapGoogleActivity and calls finish() again.
                YoYo.with(splashConfig.animTitleTechnique).withListener(this).repeat(100).playOn(mTvAppName);
                animationsFinished();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).duration(splashConfig.animTitleDuration).playOn(mTvAppName);

    }

    /**
     * Fills a library ConfigSplash object with colours, durations, flags and text. It writes only
     * to the passed object, not to splashConfig.
     */
    public void initSplash(ConfigSplash configSplash) {
        LogUtil.e("");
        /* you don't have to override every property */

        //Customize Circular Reveal
        configSplash.setBackgroundColor(R.color.primary_color);
        // Reveal duration in milliseconds, 300 here compared with 700 in SplashConfig.
        configSplash.setAnimCircularRevealDuration(300); //int ms
        configSplash.setRevealFlagX(SplashConfig.Flags.REVEAL_RIGHT);
        configSplash.setRevealFlagY(SplashConfig.Flags.REVEAL_BOTTOM);

        //Customize Logo
        configSplash.setLogoSplash(R.mipmap.ic_launcher);  //or any other drawable
        configSplash.setAnimLogoSplashDuration(500); //int ms
        // Set again below with the same value; the later call is the one that stands.
        configSplash.setAnimTitleTechnique(Techniques.FlipInX);

        //Customize Title
        configSplash.setTitleSplash(this.getString(R.string.app_name)); // need to have title in strings.xml!!!!
        configSplash.setTitleTextColor(R.color.Wheat);
        configSplash.setTitleTextSize(30f); //float value
        configSplash.setAnimTitleDuration(1000);
        configSplash.setAnimTitleTechnique(Techniques.FlipInX);

    }


    /**
     * Opens MapGoogleActivity and finishes this one. It is reached from the reveal end, the title
     * animation and startMap, so the map can be started more than once.
     */
    public void animationsFinished() {
        Intent intent = new Intent(this, MapGoogleActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Ignores the advisory value itself and only uses its arrival as the signal to request
     * regions.
     */
    @Override
    public void onAdvisoryReceivedListener(Advisory adv) {

        // RetryWithDelay gets 20 and 60000 (one minute in milliseconds); these control
        // resubscription after errors from getRegions.
        Observable<Regions> observable = EnvistaDataManager.getInstance().
                getRegions(true, this).
                retryWhen(new RetryWithDelay(20, (int) TimeUnit.MINUTES.toMillis(1))). // retry with delay,
                onErrorResumeNext(error -> {
                    LogUtil.e("afterGetRegions " + error.toString() + "");
                    error.printStackTrace();
                    // Returning an empty Observable turns a final failure into a normal
                    // completion, so regionsSubscriber's onCompleted runs instead of onError.
                    return Observable.empty();
                });


        // If onStop has already cleared the subscriber, the stream is built but never subscribed,
        // so no request runs.
        if (regionsSubscriber != null) {
            observable.subscribe(regionsSubscriber);
        }
    }

    @Override
    public void onRegionsReceivedListener(Regions regions) {


        // When a reveal is running, the regions are dropped here; the reveal's end callback opens
        // the map by itself.
        if (hasAnimationFinished) {
            LogUtil.e("regions: " + regions);
            showMapScreen();
        }
    }

    @Override
    public void onLoginFragmentInteraction(boolean isLoggedIn) {
        // A failed login (false) does nothing, and the user stays on this screen.
        if (isLoggedIn) {
            Intent intent = new Intent(this, MapGoogleActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Checks for location permission, logs whether it is available and starts the map.
     */
    private void showMapScreen() {
        // Check if the location permission is already available.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // Location permission is already available
            LogUtil.e("Location permission is available. Starting Map");
        }
        // Called whether or not the permission is granted; the check above only logs.
        startMap();
    }

    private void startMap() {

        // new Handler() binds to the Looper of the calling thread, so this method must be called
        // from a thread that has one.
        Handler handler = new Handler();
        // Waits 100 ms, then opens the map and finishes this activity.
        handler.postDelayed(() -> {
            LogUtil.e(" startMap exec");
            animationsFinished();

            // Unsubscribes on a worker thread and clears the field, then finishes the task on the
            // UI thread, because finish and finishAndRemoveTask must run there.
            new Thread(() -> {
                if (regionsSubscriber != null) {
                    regionsSubscriber.unsubscribe();
                    regionsSubscriber = null;
                }
                runOnUiThread(() -> {
                    this.finish();
                    finishAndRemoveTask();
                });

            }).start();
        }, 100); //set time
    }

    /**
     * Requests the {@link android.Manifest.permission#ACCESS_FINE_LOCATION} permission.
     * If an additional rationale should be displayed, the user has to launch the request from
     * a SnackBar that includes additional information.
     */
    private void requestLocationPermission() {

        // Permission has not been granted and must be requested.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.ACCESS_FINE_LOCATION)) {

            // Provide an additional rationale to the user if the permission was not granted
            // and the user would benefit from additional context for the use of the permission.
            // For example if the user has previously denied the permission.
            Snackbar
                    .make(mRlReveal, "Location access is required to display the information nearby.",
                            Snackbar.LENGTH_INDEFINITE)
                    .setAction("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Request the permission
                            ActivityCompat.requestPermissions(SplashScreenActivity.this,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    33);
                        }
                    })
                    .show();
            // Shows a dialog as well as the Snackbar; both offer the same request with code 33, so
            // either one can trigger it.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogDayNightMy);
            builder.setTitle("Location access");
            builder.setMessage("Location access is required to display the information nearby.");
            builder.setPositiveButton(R.string.continuee, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Request code 33 must match the check in onRequestPermissionsResult, or the
                    // result will not be handled.
                    ActivityCompat.requestPermissions(SplashScreenActivity.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            33);
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            LogUtil.e(
                    "Permission Location is not available. Requesting Location permission.");
            // Request the permission. The result will be received in onRequestPermissionResult().
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    33);
        }
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request code 33 are handled; any other request code falls through
        // unhandled.
        if (requestCode == 33) {
            // Request for location permission.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission has been granted. Start the map.
                LogUtil.e("Location permission was granted. Starting preview.");
                // Needs exactly one result, and it must be a grant. An empty array, which Android
                // returns when the request is interrupted, goes to the denied branch.
                startMap();
            } else {
                LogUtil.e("Location permission denied.");
                // Denial shows a Snackbar plus a dialog whose button asks again with code 33, so
                // each denial can lead straight to a new request.
                Snackbar.make(mRlReveal, "Location permission denied.", Snackbar.LENGTH_INDEFINITE)
                        .show();
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogDayNightMy);
                builder.setTitle("Location access");
                builder.setMessage("Location access is required to display the information nearby.");
                builder.setPositiveButton(R.string.continuee, (dialog, which) -> {
                    ActivityCompat.requestPermissions(SplashScreenActivity.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            33);
                    dialog.dismiss();
                });
                builder.create().show();
            }
        }
    }

    public static final String OBLAKO_MY = "m 46.334746,31.175847 c -1.048729,0 -2.097458,0 -3.146187,0 -0.286017,0 -0.586711,-0.09045 -0.858051,0 -0.09045,0.03015 0.06741,0.218603 0,0.286017 -0.06741,0.06742 -0.190677,0 -0.286016,0 -0.286017,0 -0.577589,-0.05609 -0.858051,0 -0.209045,0.04181 -0.36979,0.218603 -0.572034,0.286017 -0.09045,0.03015 -0.200743,-0.04264 -0.286017,0 -0.120596,0.0603 -0.190678,0.190678 -0.286017,0.286017 -0.190678,0.190678 -0.347664,0.422454 -0.572034,0.572034 -0.07933,0.05288 -0.190678,0 -0.286017,0 -0.09534,0 -0.190678,0 -0.286017,0 -0.149564,0 -1.068862,0.0376 -1.144068,0 -0.120595,-0.0603 -0.165421,-0.225719 -0.286017,-0.286017 -0.08527,-0.04264 -0.190678,0 -0.286017,0 -0.09534,-0.09534 -0.165421,-0.225719 -0.286017,-0.286017 -0.08527,-0.04264 -0.200743,0.04264 -0.286017,0 -0.120596,-0.0603 -0.259574,-0.153805 -0.286016,-0.286017 -0.08656,-0.432774 0,-1.197863 0,-1.716101 0,-0.381356 0,-0.762712 0,-1.144068 0,-0.286017 -0.06937,-0.580574 0,-0.858051 0.198389,-0.793556 0.260819,0.0252 0.572033,-0.286017 0.06741,-0.06742 0,-0.190678 0,-0.286017 0,-0.09534 0.06741,-0.218602 0,-0.286017 -0.06741,-0.06742 -0.218602,0.06742 -0.286017,0 -0.01296,-0.01296 0,-1.295228 0,-1.430085 0,-0.09534 0.06742,-0.218602 0,-0.286017 -0.134829,-0.134829 -0.437204,0.13483 -0.572033,0 -0.06742,-0.06741 0.04264,-0.200743 0,-0.286016 -0.0603,-0.120596 -0.190678,-0.190678 -0.286017,-0.286017 -0.09534,-0.09534 -0.165422,-0.22572 -0.286017,-0.286017 -0.08527,-0.04264 -0.218602,0.06741 -0.286017,0 -0.06741,-0.06742 0.06742,-0.218602 0,-0.286017 -0.150744,-0.150744 -0.394654,-0.167764 -0.572034,-0.286017 -0.260366,-0.173577 -0.604543,-0.731297 -0.858051,-0.858051 -0.08527,-0.04264 -0.218602,0.06742 -0.286017,0 -0.06741,-0.06742 0.08527,-0.24338 0,-0.286017 -0.170548,-0.08527 -0.391141,0.0603 -0.572034,0 -0.89275,-0.297584 0.09534,-0.190678 -0.286017,-0.572034 -0.06742,-0.06742 -0.190678,0 -0.286017,0 -0.190678,0 -0.381356,0 -0.572034,0 -1.239406,0 -2.478813,0 -3.71822,0 -0.858051,0 -1.716102,0 -2.574153,0 -0.190677,0 -0.381355,0 -0.572033,0 -0.09534,0 -0.200744,-0.04264 -0.286017,0 -0.120596,0.0603 -0.22572,0.165422 -0.286017,0.286017 -0.06108,0.122153 0,1.317019 0,1.430085 0,0.09534 0.04264,0.200743 0,0.286017 -0.120596,0.24119 -0.451439,0.330843 -0.572034,0.572034 -0.04264,0.08527 0,0.190678 0,0.286017 0,0.242654 0.04744,1.526339 0,1.716101 -0.0517,0.20682 -0.218602,0.36979 -0.286017,0.572034 -0.03015,0.09045 0.06742,0.218602 0,0.286017 -0.06742,0.06742 -0.286017,0.09534 -0.286017,0 0,-0.09534 0.381356,0 0.286017,0 -1.90678,0 -3.813559,0 -5.720339,0 -0.572034,0 -1.144068,0 -1.716102,0 -0.190678,0 -0.381356,0 -0.572034,0 -0.09534,0 -0.19557,-0.03015 -0.286017,0 -2.07174,0.69058 0.450937,-0.08246 -0.858051,0.572034 -0.08527,0.04264 -0.200743,-0.04264 -0.286016,0 -1.308988,0.654494 1.213689,-0.118546 -0.858051,0.572034 -0.09045,0.03015 -0.200744,-0.04264 -0.286017,0 -0.120596,0.0603 -0.165422,0.225719 -0.286017,0.286017 -0.08527,0.04264 -0.200743,-0.04264 -0.286017,0 -0.120596,0.0603 -0.190678,0.190678 -0.286017,0.286017 -0.09534,0.09534 -0.225719,0.165421 -0.286017,0.286017 -0.0376,0.07521 0,0.994503 0,1.144068 0,0.341965 -0.06222,1.529429 0,1.716101 0.09534,0.190678 0.190678,0.381356 0.286017,0.572034 0.09534,0 0.218602,-0.06741 0.286017,0 0.06742,0.06742 0,0.190678 0,0.286017 0,0.09534 0,0.190678 0,0.286017 0,1.716102 0,3.432203 0,5.148305 0,0.286017 0,0.572034 0,0.858051 0,0.09534 0.09534,0.286017 0,0.286017 -0.09534,0 -0.09045,-0.316166 0,-0.286017 0.326109,0.108703 0.583051,0.365784 0.858051,0.572034 0.215727,0.161795 0.330843,0.451438 0.572034,0.572034 0.170547,0.08527 0.401486,-0.08527 0.572033,0 0.120596,0.0603 0.165422,0.225719 0.286017,0.286017 0.08527,0.04264 0.195571,-0.03015 0.286017,0 0.202245,0.06741 0.365215,0.234312 0.572034,0.286017 0.184985,0.04625 0.381356,0 0.572034,0 0.190678,0.09534 0.374097,0.206842 0.572034,0.286017 0.279925,0.11197 0.565564,0.212895 0.858051,0.286017 0.229297,0.05732 0.997478,-0.0733 1.144068,0 0.307459,0.153729 0.538887,0.444368 0.858051,0.572033 0.17704,0.07082 0.381355,0 0.572033,0 0.476695,0 0.95339,0 1.430085,0 1.90678,0 3.81356,0 5.720339,0 3.984763,0 8.260346,0 11.440678,0 1.239407,0 2.478814,0 3.71822,0 0.572034,0 1.148486,0.07095 1.716102,0 0.390057,-0.04876 0.758609,-0.208925 1.144068,-0.286017 0.275016,-0.055 0.583035,0.055 0.858051,0 0.295633,-0.05913 0.565564,-0.212895 0.858051,-0.286016 0.184984,-0.04625 0.381356,0 0.572034,0 0.572033,0 1.144067,0 1.716101,0 0.190678,0 0.401487,0.08527 0.572034,0 0.241191,-0.120596 0.347664,-0.422454 0.572034,-0.572034 0.07933,-0.05289 0.218602,0.06741 0.286017,0 0.06741,-0.06742 -0.04264,-0.200744 0,-0.286017 0.0603,-0.120596 0.225719,-0.165422 0.286017,-0.286017 0.08527,-0.170548 -0.08527,-0.401487 0,-0.572034 0.0603,-0.120596 0.253316,-0.155213 0.286017,-0.286017 0.06937,-0.277477 -0.06937,-0.580574 0,-0.858051 0.0327,-0.130804 0.24338,-0.158106 0.286017,-0.286017 0.05125,-0.153764 0,-0.901911 0,-1.144068 0,-0.858051 0,-1.716101 0,-2.574152 0,-0.572034 0,-1.144068 0,-1.716102 0,-0.190678 0.08527,-0.401486 0,-0.572034 -0.04264,-0.08527 -0.200743,0.04264 -0.286017,0 -0.241191,-0.120595 -0.316213,-0.48676 -0.572034,-0.572034 -0.13082,-0.04361 -1.016797,0.06364 -1.144068,0 -0.120595,-0.0603 -0.165421,-0.225719 -0.286017,-0.286017 -0.170547,-0.08527 -0.401486,0.08527 -0.572034,0 -0.120595,-0.0603 -0.165421,-0.225719 -0.286017,-0.286017 -0.255821,-0.12791 -0.602229,0.127911 -0.85805,0 -0.08527,-0.04264 0.08527,-0.24338 0,-0.286017 -0.912525,-0.456262 -2.391184,-0.286017 -3.432204,-0.286017 -0.286017,0 -0.572034,0 -0.858051,0 -0.09534,0 -0.193524,-0.02312 -0.286017,0 -0.706863,0.176716 -0.838305,0.276145 -1.430084,0.572034 -0.190678,0.09534 -0.42129,0.135273 -0.572034,0.286017 -0.06742,0.06741 0,0.190678 0,0.286017 0,0.286017 0,0.572034 0,0.858051 0,0.09534 -0.06742,0.218602 0,0.286017 0.06741,0.06742 0.218602,-0.06741 0.286017,0 0.06741,0.06742 0,0.190678 0,0.286017 0,0.09534 0,0.190678 0,0.286017 0,0.286017 0,0.572034 0,0.858051 0,0.09534 0.09534,0.286017 0,0.286017 -0.09534,0 0.06741,-0.353432 0,-0.286017 -0.01833,0.01833 -0.536516,1.090791 -0.572034,1.144068 -0.14958,0.22437 -0.381356,0.381356 -0.572034,0.572033";
    public static final String DROID_LOGO =
            "M 149.22,22.00\n" +
                    "           C 148.23,20.07 146.01,16.51 146.73,14.32\n" +
                    "             148.08,10.21 152.36,14.11 153.65,16.06\n" +
                    "             153.65,16.06 165.00,37.00 165.00,37.00\n" +
                    "             194.29,27.24 210.71,27.24 240.00,37.00\n" +
                    "             240.00,37.00 251.35,16.06 251.35,16.06\n" +
                    "             252.64,14.11 256.92,10.21 258.27,14.32\n" +
                    "             258.99,16.51 256.77,20.08 255.78,22.00\n" +
                    "             252.53,28.28 248.44,34.36 246.00,41.00\n" +
                    "             252.78,43.16 258.78,48.09 263.96,52.85\n" +
                    "             281.36,68.83 289.00,86.62 289.00,110.00\n" +
                    "             289.00,110.00 115.00,110.00 115.00,110.00\n" +
                    "             115.00,110.00 117.66,91.00 117.66,91.00\n" +
                    "             120.91,76.60 130.30,62.72 141.04,52.85\n" +
                    "             146.22,48.09 152.22,43.16 159.00,41.00\n" +
                    "             159.00,41.00 149.22,22.00 149.22,22.00 Z\n" +
                    "           M 70.80,56.00\n" +
                    "           C 70.80,56.00 97.60,100.00 97.60,100.00\n" +
                    "             101.34,106.21 108.32,116.34 110.21,123.00\n" +
                    "             113.76,135.52 103.90,147.92 91.00,147.92\n" +
                    "             78.74,147.92 74.44,139.06 69.00,130.00\n" +
                    "             69.00,130.00 39.80,82.00 39.80,82.00\n" +
                    "             35.73,75.29 28.40,66.08 29.20,58.00\n" +
                    "             30.26,47.20 38.61,40.47 49.00,39.72\n" +
                    "             61.22,40.24 64.96,46.28 70.80,56.00 Z\n" +
                    "           M 375.80,58.00\n" +
                    "           C 376.60,66.08 369.27,75.29 365.20,82.00\n" +
                    "             365.20,82.00 336.00,130.00 336.00,130.00\n" +
                    "             330.71,138.82 326.73,147.24 315.00,147.89\n" +
                    "             301.74,148.63 291.14,135.87 294.79,123.00\n" +
                    "             296.68,116.34 303.66,106.21 307.40,100.00\n" +
                    "             307.40,100.00 333.00,58.00 333.00,58.00\n" +
                    "             339.02,47.98 342.23,40.92 355.00,39.72\n" +
                    "             365.83,40.00 374.69,46.77 375.80,58.00 Z\n" +
                    "           M 289.00,116.00\n" +
                    "           C 289.00,116.00 289.00,239.00 289.00,239.00\n" +
                    "             288.98,249.72 285.92,257.31 275.00,261.10\n" +
                    "             265.22,264.50 258.37,259.56 255.02,264.43\n" +
                    "             253.78,266.24 254.00,269.84 254.00,272.00\n" +
                    "             254.00,272.00 254.00,298.00 254.00,298.00\n" +
                    "             254.00,304.85 254.77,310.07 250.36,315.93\n" +
                    "             242.35,326.68 226.84,326.49 218.80,315.93\n" +
                    "             215.07,311.00 215.01,306.83 215.00,301.00\n" +
                    "             215.00,301.00 215.00,262.00 215.00,262.00\n" +
                    "             215.00,262.00 190.00,262.00 190.00,262.00\n" +
                    "             190.00,262.00 190.00,301.00 190.00,301.00\n" +
                    "             189.99,306.83 189.93,311.00 186.20,315.93\n" +
                    "             178.16,326.49 162.65,326.68 154.64,315.93\n" +
                    "             151.09,311.22 151.01,307.61 151.00,302.00\n" +
                    "             151.00,302.00 151.00,272.00 151.00,272.00\n" +
                    "             151.00,269.84 151.22,266.24 149.98,264.43\n" +
                    "             146.53,259.42 138.97,264.76 129.00,260.86\n" +
                    "             118.39,256.72 116.02,248.29 116.00,238.00\n" +
                    "             116.00,238.00 116.00,116.00 116.00,116.00\n" +
                    "             116.00,116.00 289.00,116.00 289.00,116.00 Z";
    public static final String DROID_LOGO_Short =
            "M 149.22,22.00 C 148.23,20.07 146.01,16.51 146.73,14.32 148.08,10.21 152.36,14.11 153.65,16.06 153.65,16.06 165.00,37.00 165.00,37.00 194.29,27.24 210.71,27.24 240.00,37.00 240.00,37.00 251.35,16.06 251.35,16.06 252.64,14.11 256.92,10.21 258.27,14.32 258.99,16.51 256.77,20.08 255.78,22.00 252.53,28.28 248.44,34.36 246.00,41.00 252.78,43.16 258.78,48.09 263.96,52.85 281.36,68.83 289.00,86.62 289.00,110.00 289.00,110.00 115.00,110.00 115.00,110.00 115.00,110.00 117.66,91.00 117.66,91.00 120.91,76.60 130.30,62.72 141.04,52.85 146.22,48.09 152.22,43.16 159.00,41.00 159.00,41.00 149.22,22.00 149.22,22.00 Z\n" +
                    "           M 70.80,56.00 C 70.80,56.00 97.60,100.00 97.60,100.00 101.34,106.21 108.32,116.34 110.21,123.00 113.76,135.52 103.90,147.92 91.00,147.92 78.74,147.92 74.44,139.06 69.00,130.00 69.00,130.00 39.80,82.00 39.80,82.00 35.73,75.29 28.40,66.08 29.20,58.00 30.26,47.20 38.61,40.47 49.00,39.72 61.22,40.24 64.96,46.28 70.80,56.00 Z\n" +
                    "           M 375.80,58.00 C 376.60,66.08 369.27,75.29 365.20,82.00 365.20,82.00 336.00,130.00 336.00,130.00 330.71,138.82 326.73,147.24 315.00,147.89 301.74,148.63 291.14,135.87 294.79,123.00 296.68,116.34 303.66,106.21 307.40,100.00 307.40,100.00 333.00,58.00 333.00,58.00 339.02,47.98 342.23,40.92 355.00,39.72 365.83,40.00 374.69,46.77 375.80,58.00 Z\n" +
                    "           M 289.00,116.00 C 289.00,116.00 289.00,239.00 289.00,239.00 288.98,249.72 285.92,257.31 275.00,261.10 265.22,264.50 258.37,259.56 255.02,264.43 253.78,266.24 254.00,269.84 254.00,272.00 254.00,272.00 254.00,298.00 254.00,298.00 254.00,304.85 254.77,310.07 250.36,315.93 242.35,326.68 226.84,326.49 218.80,315.93 215.07,311.00 215.01,306.83 215.00,301.00 215.00,301.00 215.00,262.00 215.00,262.00 215.00,262.00 190.00,262.00 190.00,262.00 190.00,262.00 190.00,301.00 190.00,301.00 189.99,306.83 189.93,311.00 186.20,315.93 178.16,326.49 162.65,326.68 154.64,315.93 151.09,311.22 151.01,307.61 151.00,302.00 151.00,302.00 151.00,272.00 151.00,272.00 151.00,269.84 151.22,266.24 149.98,264.43 146.53,259.42 138.97,264.76 129.00,260.86 118.39,256.72 116.02,248.29 116.00,238.00 116.00,238.00 116.00,116.00 116.00,116.00 116.00,116.00 289.00,116.00 289.00,116.00 Z";
    public static final String DROID_LAUNCHER_Bad = "M 56.25,27.332801 C 56.25,25.241975 53.415605,22.5 51.254305,22.5 50.392563,22.5 49.6875,22.078125 49.6875,21.5625 c 0,-1.963065 4.598317,-0.877871 6.494456,1.53268 2.037366,2.590091 2.606457,5.96732 1.005544,5.96732 -0.515625,0 -0.9375,-0.778365 -0.9375,-1.729699 zm 66.97286,24.84375 c -5.03e-4,-13.921875 0.129967,-19.7478789 0.289934,-12.946675 0.159966,6.801203 0.160377,18.191828 9.14e-4,25.3125 -0.159464,7.120671 -0.290346,1.55605 -0.290848,-12.365825 z M 24.652224,43.364877 c 4.019661,-0.17616 10.347786,-0.175085 14.0625,0.0023 3.714715,0.177516 0.425901,0.321648 -7.308474,0.320334 -7.734375,-0.0013 -10.773686,-0.146519 -6.754026,-0.322678 z M 11.25,35.211578 c 0,-0.803867 0.421875,-1.461578 0.9375,-1.461578 0.515625,0 0.9375,0.396977 0.9375,0.882172 0,0.485194 -0.421875,1.142904 -0.9375,1.461578 -0.515625,0.318674 -0.9375,-0.0783 -0.9375,-0.882172 z m 29.0625,0.05947 c 0,-0.194677 0.738281,-0.932959 1.640625,-1.640625 1.486927,-1.166131 1.520087,-1.132972 0.353958,0.353956 -1.224721,1.561639 -1.994583,2.058262 -1.994583,1.286667 z m 8.179565,-2.843313 c -1.546374,-1.173254 -1.496018,-1.294787 0.711323,-1.716747 1.777549,-0.3398 2.139505,-0.169741 1.437944,0.67559 -0.51566,0.621332 -0.659974,1.407285 -0.320698,1.746561 1.058518,1.058518 -0.08521,0.617303 -1.828569,-0.705404 z M 13.125,31.40625 C 13.766896,30.632812 14.692436,30 15.181756,30 c 0.48932,0 0.25686,0.632812 -0.516578,1.40625 -0.773437,0.773437 -1.698977,1.40625 -2.056755,1.40625 -0.357779,0 -0.125319,-0.632813 0.516577,-1.40625 z m 9.973476,0 C 22.801679,30.632812 22.967481,30 23.466923,30 c 0.499442,0 0.908077,0.632812 0.908077,1.40625 0,0.773437 -0.165802,1.40625 -0.368448,1.40625 -0.202646,0 -0.611281,-0.632813 -0.908076,-1.40625 z m 2.500678,-4.717126 C 27.045876,25.416355 28.660275,24.375 29.186708,24.375 c 0.526434,0 -0.296273,1.054687 -1.828237,2.34375 -3.608812,3.036615 -5.21391,3.009586 -1.759317,-0.02962 zm 33.480601,66.802834 33.011851,-0.263942 0.325257,-8.428059 0.325256,-8.428058 -0.05586,8.674237 L 67.03125,67.03125 33.75,67.049013 0.46875,67.066776 33.480601,66.802834 Z M 57.81604,28.344765 c 0.294407,-1.168192 0.906237,-2.353246 1.359623,-2.633453 1.283022,-0.792952 0.970495,0.922193 -0.535285,2.937629 -1.311721,1.755696 -1.340763,1.74498 -0.824338,-0.304176 z m -1.985303,-5.764693 c -0.301852,-0.488407 -0.149216,-1.134983 0.339191,-1.436835 0.488407,-0.301852 1.134983,-0.149216 1.436835,0.339191 0.301852,0.488407 0.149216,1.134983 -0.339191,1.436835 -0.488407,0.301852 -1.134983,0.149216 -1.436835,-0.339191 z m -5.729678,-2.47045 c 2.015436,-1.50578 3.730581,-1.818307 2.937629,-0.535285 -0.280207,0.453386 -1.465261,1.065216 -2.633453,1.359623 -2.049156,0.516425 -2.059872,0.487383 -0.304176,-0.824338 zm 59.149295,24.730766 c -0.91978,-2.543607 -2.13932,-3.777074 -4.866298,-4.921875 -3.845116,-1.6142 -4.757315,-2.93803 -2.017372,-2.927714 3.862889,0.01454 9.496389,5.663954 9.576155,9.603198 0.05611,2.771021 -1.39907,1.823267 -2.692485,-1.753609 zm 9.4490128,35.078125 c 0.044981,-1.092134 0.2671322,-1.314281 0.5664062,-0.566406 0.270817,0.676758 0.23751,1.485351 -0.074015,1.796875 C 9.62988,36.620117 9.4083028,36.066406 9.44901,35.078125 Z M 0,15.9375 0,0 33.28125,0 66.5625,0 l 0,15.9375 0,15.9375 -7.838745,0 -7.838745,0 0.463629,-2.425319 c 0.404942,-2.118318 0.180812,-2.385269 -1.77063,-2.108921 -1.389752,0.196805 -2.19063,0.902832 -2.118831,1.867887 0.0807,1.084661 -0.801359,1.658519 -2.931486,1.907199 -2.723479,0.317951 -3.165466,0.02786 -4.163734,-2.732803 -2.223969,-6.150276 -10.836683,-7.857647 -16.190712,-3.20962 -2.047503,1.777512 -4.103114,2.667667 -6.134002,2.656249 C 16.17818,27.81921 14.139946,28.60614 12.822571,29.84375 11.128359,31.435379 9.5067938,31.875 5.330202,31.875 L 0,31.875 0,15.9375 Z m 55.3125,12.495695 c 0,-2.1613 -2.741975,-4.995695 -4.832801,-4.995695 -2.260354,0 -2.230039,1.589846 0.04408,2.311623 0.975578,0.309636 1.99077,1.392754 2.255982,2.406926 0.587,2.244702 2.532738,2.457615 2.532738,0.277146 z m 5.270489,0.334118 C 61.515153,29.125017 61.875,28.425727 61.875,26.256552 61.875,22.135621 56.670622,16.875 52.59375,16.875 c -1.598437,0 -2.90625,0.421875 -2.90625,0.9375 0,0.515625 0.502507,0.9375 1.116684,0.9375 0.614176,0 0.311452,0.5888 -0.672721,1.308444 -1.692571,1.237639 -1.607668,1.384378 1.568951,2.711655 2.363401,0.987492 3.677331,2.318228 4.435025,4.49175 0.788172,2.260949 1.355193,2.810019 2.116105,2.049107 0.571689,-0.571689 1.620839,-0.816328 2.331445,-0.543643 z m -2.844255,-4.161728 c -0.373996,-1.162242 -1.811178,-2.727382 -3.193738,-3.47809 -1.53614,-0.834099 -1.939254,-1.379523 -1.03654,-1.402459 1.952442,-0.04961 5.8701,4.178223 5.33262,5.754825 -0.262392,0.76968 -0.679886,0.438562 -1.102342,-0.874276 z";
    public static final String DROID_LAUNCHER_BAD2 = "M 56.25,27.332801 C 56.25,25.241975 53.415605,22.5 51.254305,22.5 50.392563,22.5 49.6875,22.078125 49.6875,21.5625 c 0,-1.963065 4.598317,-0.877871 6.494456,1.53268 2.037366,2.590091 2.606457,5.96732 1.005544,5.96732 -0.515625,0 -0.9375,-0.778365 -0.9375,-1.729699 zm 66.97286,24.84375 c -5.03e-4,-13.921875 0.129967,-19.7478789 0.289934,-12.946675 0.159966,6.801203 0.160377,18.191828 9.14e-4,25.3125 -0.159464,7.120671 -0.290346,1.55605 -0.290848,-12.365825 z M 24.652224,43.364877 c 4.019661,-0.17616 10.347786,-0.175085 14.0625,0.0023 3.714715,0.177516 0.425901,0.321648 -7.308474,0.320334 -7.734375,-0.0013 -10.773686,-0.146519 -6.754026,-0.322678 z M 11.25,35.211578 c 0,-0.803867 0.421875,-1.461578 0.9375,-1.461578 0.515625,0 0.9375,0.396977 0.9375,0.882172 0,0.485194 -0.421875,1.142904 -0.9375,1.461578 -0.515625,0.318674 -0.9375,-0.0783 -0.9375,-0.882172 z m 29.0625,0.05947 c 0,-0.194677 0.738281,-0.932959 1.640625,-1.640625 1.486927,-1.166131 1.520087,-1.132972 0.353958,0.353956 -1.224721,1.561639 -1.994583,2.058262 -1.994583,1.286667 z m 8.179565,-2.843313 c -1.546374,-1.173254 -1.496018,-1.294787 0.711323,-1.716747 1.777549,-0.3398 2.139505,-0.169741 1.437944,0.67559 -0.51566,0.621332 -0.659974,1.407285 -0.320698,1.746561 1.058518,1.058518 -0.08521,0.617303 -1.828569,-0.705404 z M 13.125,31.40625 C 13.766896,30.632812 14.692436,30 15.181756,30 c 0.48932,0 0.25686,0.632812 -0.516578,1.40625 -0.773437,0.773437 -1.698977,1.40625 -2.056755,1.40625 -0.357779,0 -0.125319,-0.632813 0.516577,-1.40625 z m 9.973476,0 C 22.801679,30.632812 22.967481,30 23.466923,30 c 0.499442,0 0.908077,0.632812 0.908077,1.40625 0,0.773437 -0.165802,1.40625 -0.368448,1.40625 -0.202646,0 -0.611281,-0.632813 -0.908076,-1.40625 z m 2.500678,-4.717126 C 27.045876,25.416355 28.660275,24.375 29.186708,24.375 c 0.526434,0 -0.296273,1.054687 -1.828237,2.34375 -3.608812,3.036615 -5.21391,3.009586 -1.759317,-0.02962 z";
    public static final String DROID_OBLAKO = "M0,54.023c0,3.043,1.385,5.764,3.568,7.598V46.43C1.385,48.259,0,50.982,0,54.023 M7.342,44.432v19.183   C8.233,63.861,9.174,64,10.143,64h0.974V44.094c-0.325-0.027-0.65-0.045-0.98-0.045C9.165,44.049,8.23,44.184,7.342,44.432    M15.678,45.677c-0.258-0.165-0.515-0.317-0.789-0.457V64h3.773V38.881C17.16,40.841,16.113,43.155,15.678,45.677 M22.437,35.349   V64h3.774V33.491C24.862,33.945,23.596,34.577,22.437,35.349 M29.984,32.71V64h3.774V32.825c-0.773-0.115-1.569-0.175-2.38-0.175   C30.906,32.65,30.441,32.673,29.984,32.71 M39.612,34.916c-1.232-0.73-2.558-1.306-3.966-1.69V64h5.66V32.646   C40.688,33.359,40.12,34.12,39.612,34.916 M43.195,30.754V64h35.852v-0.044C86.596,63.473,90,58.79,90,53.075   c0-6.035-4.562-10.925-10.703-10.925c-1.576,0-2.874,0.325-4.245,0.913C74.07,33.481,65.941,26,55.932,26   C51.036,26,46.586,27.793,43.195,30.754";

    /**
     * Returns false if the analytics tracker XML still contains the placeholder tracking id, or if
     * parsing throws; otherwise true.
     */
    private boolean checkGoogleAnalyticsConfiguration() {
        Resources resources = getResources();
        XmlResourceParser xrp = resources.getXml(R.xml.analytics_global_tracker);
        boolean foundTrackingId = false;
        try {
            // Walks the parser events one by one until END_DOCUMENT, moving forward only through
            // the next() call at the bottom of the loop.
            while (xrp.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (xrp.getEventType() == XmlPullParser.START_TAG) {
                    String name = xrp.getName();
                    String atr_name = xrp.getAttributeValue(null, "name");
                    // Reset at every start tag, so only the text directly after a string tag named
                    // ga_trackingId is checked. Text that follows a different tag does not match.
                    foundTrackingId = false;
                    if ("string".equals(name)) {
                        if ("ga_trackingId".equals(atr_name)) {
                            foundTrackingId = true;
                        }
                    }
                }
                if (xrp.getEventType() == XmlPullParser.TEXT) {
                    if (foundTrackingId) {
                        // A TEXT event inside the tracking id tag that contains "REPLACE_ME" stops
                        // the walk at once with false.
                        if (xrp.getText().contains("REPLACE_ME")) {
                            return false;
                        }
                    }
                }
                xrp.next();
            }
            return true;
        } catch (Exception e) {
            LogUtil.e("checkConfiguration " + e);
            e.printStackTrace();
            return false;
        }
    }

    private void sendScreenViewAnalyse() {
        // Reporting screen views
        String name = TAG;
        LogUtil.i("Setting screen name: " + name);
        // Sets the screen name on the shared tracker before sending; later hits from this tracker
        // carry the same name until it is changed.
        mTracker.setScreenName(name);

        // Sends one Google Analytics screen view, then a Firebase event of type Splash.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Reporting to Firebase
        FirebaseAnalyticsManager.INSTANCE.logEvent(AnalyticsType.Screen.Splash, this);
    }

    /**
     * Fetches server time asynchronously. When the callback gets a non-null value, it sets the JVM
     * default time zone and stores a zone string under "DefaultTimeZone" in the "Vaymaks"
     * preferences. A null time changes nothing.
     */
    public void setDefaultAppTimeZone() {
        //Get time tip from server
        TimeServer.DOWNLOAD.INSTANCE.getTimeServer(time -> {
            if (time != null) {
                // Converts the server time to an offset string; the code below expects a form like
                // GMT+03:00, with hours and minutes separated by a colon.
                String tmpoffString = DateUtils.getOffset_ZString(time);
                SharedPreferences app_preferences = ApplicationMy.getAppContext().getSharedPreferences("Vaymaks", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = app_preferences.edit();
                // Defaults to true, so unless this preference has been stored as false, the server
                // offset is applied unchanged.
                Boolean use_device_tip = app_preferences.getBoolean("DataTimeRepresentation_isTimeEnding", true);
                if (use_device_tip) {
                    // Use the server timezone as is
                    TimeZone.setDefault(TimeZone.getTimeZone(tmpoffString));
                    LogUtil.e("Default From server TimeZone:" + tmpoffString);
                    editor.putString("DefaultTimeZone", tmpoffString);
                    editor.apply();
                } else {
                    // The raw server string is stored first and, on successful parsing,
                    // overwritten below by the adjusted zone's toString().
                    editor.putString("DefaultTimeZone", tmpoffString);
                    editor.apply();
                    //Get Location Time Tip
                    String tipForzonedDateTime = tmpoffString.replace("GMT", "").replace("UTC", "");
                    //Split UTC+XX:XX in two values XX and XX
                    String[] splited = tipForzonedDateTime.split("\\:");
                    // Removes GMT and UTC and splits at the colon. "GMT+03:00" becomes "+03:00",
                    // which gives parts "+03" and "00"; a string without a colon ends in the
                    // RuntimeException below.
                    if (splited.length >= 2) {
                        //Try to convert str to int and find the abs value
                        int offsetAtMajaU = 0;
                        try {
                            // Parses the hour part (a leading plus is accepted) and subtracts one.
                            // For example, "+03" gives 2 and "-05" gives -6.
                            offsetAtMajaU = Integer.parseInt(splited[0]) - 1;
                            String stringId = "GMT+";
                            // Pads single-digit hours with a zero: 2 gives "GMT+0", and 12 gives
                            // "GMT+".
                            if (offsetAtMajaU >= 0) {
                                if (offsetAtMajaU < 10) {
                                    stringId = "GMT+0";
                                }
                            } else {
                                //negative
                                stringId = "GMT-";
                                // Negative hours take "GMT-" with the same padding and are then
                                // made positive. For example, -6 gives "GMT-0" and then 6, while
                                // -11 gives "GMT-" and then 11.
                                if (offsetAtMajaU > -10) {
                                    stringId = "GMT-0";
                                }
                                offsetAtMajaU = offsetAtMajaU * -1;

                            }
                            // Reuses the minute part unchanged. Tracing "GMT+03:00" gives
                            // "GMT+02:00", "GMT-05:30" gives "GMT-06:30", and "GMT+00:00" gives
                            // "GMT-01:00".
                            stringId += offsetAtMajaU + ":" + splited[1];

                            // Sets the adjusted zone as the process default, replacing whatever
                            // zone was there before.
                            TimeZone.setDefault(TimeZone.getTimeZone(stringId));
                            LogUtil.e("Default From server TimeZone:" + TimeZone.getTimeZone(stringId).toString());
                            // Stores the zone object's toString() here, not the plain id, so this
                            // key holds different formats depending on which branch ran.
                            editor.putString("DefaultTimeZone", TimeZone.getTimeZone(stringId).toString());
                            editor.apply();
                        } catch (NumberFormatException nfe) {
                            nfe.printStackTrace();
                            // A non-numeric hour part is rethrown as a RuntimeException inside the
                            // time callback; the message includes a string resource value.
                            throw new RuntimeException("Default TimeZone from Build_config need to be format GMT+-XX:XX  and was found " + this.getString(R.string.time_zone_identifier_time_is));
                        }
                    } else {
                        // Fewer than two parts, meaning no colon in the offset, also throws from
                        // inside the callback.
                        throw new RuntimeException("Default TimeZone from Build_config need to be format GMT+-XX:XX  and was found " + this.getString(R.string.time_zone_identifier_time_is));
                    }
                }
            }
        });
    }
}
