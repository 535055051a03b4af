/*
 * Gives the class's simple name and inherits the base class's static and instance lookups
 * unchanged.
 */
package daltara.max.appollution.utils.testing;

/**
 * Inherits the static getStaticPolNameByPolId of PollutantNameBase without hiding it.
 */
public class PollutantName extends PollutantNameBase {

    public static String getPollutantName() {
        return PollutantName.class.getSimpleName();
    }
}
