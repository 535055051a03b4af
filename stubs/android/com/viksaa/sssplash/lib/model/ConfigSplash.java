// Stand-in for SSSplash (com.viksaa.sssplash, not served here): only the members this app calls.
package com.viksaa.sssplash.lib.model;

import com.daimajia.androidanimations.library.Techniques;

/** Splash settings (resource ids, durations in ms, reveal flags). The app only fills it in. */
public class ConfigSplash {
    /**
     * The values are only stored. This stub has no getters, so nothing reads them back, while
     * SSSplash's ConfigSplash has getters that its splash screen reads.
     */
    private int backgroundColor;
    private int animCircularRevealDuration;
    private int revealFlagX;
    private int revealFlagY;
    private int logoSplash;
    private int animLogoSplashDuration;
    private Techniques animTitleTechnique;
    private String titleSplash;
    private int titleTextColor;
    private float titleTextSize;
    private int animTitleDuration;

    public void setBackgroundColor(int colorRes) {
        this.backgroundColor = colorRes;
    }

    public void setAnimCircularRevealDuration(int millis) {
        this.animCircularRevealDuration = millis;
    }

    public void setRevealFlagX(int flag) {
        this.revealFlagX = flag;
    }

    public void setRevealFlagY(int flag) {
        this.revealFlagY = flag;
    }

    public void setLogoSplash(int drawableRes) {
        this.logoSplash = drawableRes;
    }

    public void setAnimLogoSplashDuration(int millis) {
        this.animLogoSplashDuration = millis;
    }

    public void setAnimTitleTechnique(Techniques technique) {
        this.animTitleTechnique = technique;
    }

    public void setTitleSplash(String title) {
        this.titleSplash = title;
    }

    public void setTitleTextColor(int colorRes) {
        this.titleTextColor = colorRes;
    }

    public void setTitleTextSize(float size) {
        this.titleTextSize = size;
    }

    public void setAnimTitleDuration(int millis) {
        this.animTitleDuration = millis;
    }
}
