// Stand-in for MaterialIntroView (not served here): only the members this app calls.
package co.mobiwise.materialintro.shape;

/** Where on the target the clear circle is centred. */
public enum FocusGravity {
    /**
     * In this stub CENTER is the only value, while the library also offers LEFT and RIGHT.
     */
    CENTER
}
