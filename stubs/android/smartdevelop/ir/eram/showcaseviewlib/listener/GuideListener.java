// Stand-in for the GuideView library (the ShowCaseView fork, not served): only the members this app calls; views built in code.
package smartdevelop.ir.eram.showcaseviewlib.listener;

import android.view.View;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;

public interface GuideListener {
    /** The guide on view was dismissed towards direction (Prev or Next). */
    void onDismiss(View view, GuideView.Direction direction);
}
