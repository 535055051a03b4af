/*
 * Maps a pollutant id to the name of the matching public static int field of Const.Pollutants by
 * reflection. The instance method only forwards to the static one, so a subclass call resolves the
 * same way.
 */
package daltara.max.appollution.utils.testing;

import daltara.max.apiadapter.utils.Const;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Test pair for static methods in subclasses (ChartUtil.checkingStaticExtendsOvveride): static
 * methods are chosen by the declared class, instance methods by the object.
 */
public class PollutantNameBase {

    /**
     * The name of the Const.Pollutants constant with this id (15 gives "TEMP"), or the id itself.
     */
    public static String getStaticPolNameByPolId(int polId) {
        // getFields yields only public fields; if two fields share the id, whichever getFields
        // lists first wins.
        for (Field field : Const.Pollutants.class.getFields()) {
            try {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class
                        && field.getInt(null) == polId) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                return String.valueOf(polId);
            }
        }
        return String.valueOf(polId);
    }

    public String getPolNameByPolId(int polId) {
        return getStaticPolNameByPolId(polId);
    }
}
