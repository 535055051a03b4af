/*
 * Tests and strips the index suffix of menu ids by their decimal text, with the suffix string made
 * once from Const.DailyEndPrefix.
 */
package daltara.max.apiadapter.utils;

/**
 * Index menu ids are the pollutant id with "321" appended (Const.DailyEndPrefix): 1321 is the NO2
 * index, 22321 the PM10 index, and 321 alone is the combined (worst) index.
 */
public class PollutantUtils {

    private static final String INDEX_SUFFIX = String.valueOf(Const.DailyEndPrefix);

    public static boolean isIndexPollutant(Integer pollutantId) {
        // Only positive ids count. 1321 is an index id, while 0, negatives and 132 are not.
        return pollutantId != null && pollutantId > 0 && pollutantId.toString().endsWith(INDEX_SUFFIX);
    }

    /**
     * Strips the "321" suffix of an index id (22321 gives 22). 321 itself stays 321, and ids that
     * are not index ids come back unchanged; null gives null.
     */
    public static Integer getPollutantIdFromIndexPollId(Integer indexPollutantId) {
        if (!isIndexPollutant(indexPollutantId) || indexPollutantId == Const.DailyEndPrefix) {
            return indexPollutantId;
        }
        String id = indexPollutantId.toString();
        // Cuts as many characters as the suffix has, so "1321" loses "321" and gives 1.
        return Integer.valueOf(id.substring(0, id.length() - INDEX_SUFFIX.length()));
    }
}
