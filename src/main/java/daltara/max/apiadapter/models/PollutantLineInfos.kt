/*
 * Wraps a mutable map from string keys to PollutantLineInfo entries, empty by default.
 */
package daltara.max.apiadapter.models

import java.util.HashMap

data class PollutantLineInfos(
        var PollutantLineInfos:HashMap<String,PollutantLineInfo> = hashMapOf()
)
