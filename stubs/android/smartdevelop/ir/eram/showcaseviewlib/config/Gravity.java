// Stand-in for the GuideView library (the ShowCaseView fork, not served): only the members this app calls; views built in code.
package smartdevelop.ir.eram.showcaseviewlib.config;

/** center: the message box is centred horizontally on the target (the stand-in's only placement). */
public enum Gravity {
    center
}
