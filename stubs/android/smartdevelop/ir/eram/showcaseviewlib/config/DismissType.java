// Stand-in for the GuideView library (the ShowCaseView fork, not served): only the members this app calls; views built in code.
package smartdevelop.ir.eram.showcaseviewlib.config;

/** anywhere: a tap anywhere on the guide outside its buttons goes to the next step. */
public enum DismissType {
    anywhere
}
