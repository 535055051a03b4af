// Stand-in for EasyFlipViewPager (not served here): only the members this app calls.
package com.wajahatkarim3.easyflipviewpager;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Turns ViewPager2 page changes into a card flip: pages stay in place and rotate about the
 * vertical axis; the page facing away is hidden. When scalable, the card shrinks mid-flip.
 */
public class CardFlipPageTransformer2 implements ViewPager2.PageTransformer {
    private boolean scalable;

    public void setScalable(boolean scalable) {
        this.scalable = scalable;
    }

    @Override
    public void transformPage(View page, float position) {
        // Keep every page over the current one instead of sliding it aside.
        page.setTranslationX(-position * page.getWidth());
        page.setCameraDistance(page.getWidth() * 20f);
        if (position <= -1f || position >= 1f) {
            page.setAlpha(0f);
            return;
        }
        // Only the half of the flip that faces the viewer is drawn.
        page.setAlpha(Math.abs(position) < 0.5f ? 1f : 0f);
        page.setRotationY(180f * position);
        float scale = scalable ? 1f - 0.4f * Math.abs(position) : 1f;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
