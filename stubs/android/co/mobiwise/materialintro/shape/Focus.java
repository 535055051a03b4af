// Stand-in for MaterialIntroView (not served here): only the members this app calls.
package co.mobiwise.materialintro.shape;

/** How much of the target the clear circle covers. */
public enum Focus {
    /** the whole target (circle through its corners) */
    ALL,
    /** a circle as wide as the target's longer side */
    NORMAL,
    /** a circle as wide as the target's shorter side */
    MINIMUM
}
