/*
 * Orders Monitor items by pollutantId using a rank table built once in the constructor from a list
 * of pollutant ids. An optional first id is moved to the front of the caller's list, which this
 * changes in place, and ranked 0. The rest are ranked in list order on a copy, and when an id
 * belongs to a group rule from Const.Pollutants.getGroupRules, every other group member is ranked
 * right after it. compare puts unranked ids last.
 */
package daltara.max.apiadapter.comparators.monitors

import daltara.max.apiadapter.models.Monitor
import daltara.max.apiadapter.utils.Const
import daltara.max.apiadapter.utils.LogUtil

class SortMonitorsByPollIdsList (monPollIdFirst: Int?, sortByListPollIds: MutableList<Int>) : Comparator<Monitor> {
    private var Left = -1
    private var Equal = 0
    private var Right = 1
    private var map: MutableMap<Int, Int> = HashMap<Int, Int>()

    init {
        LogUtil.d("sortByListPollIds Orig: $sortByListPollIds")

        if(monPollIdFirst != null) {
            sortByListPollIds.remove(monPollIdFirst)
            // At the front it is the first id the loop takes, so it keeps rank 0 and its group
            // members follow it.
            sortByListPollIds.add(0, monPollIdFirst)
            map[monPollIdFirst!!] = 0
        }

        // Получаю группы правил
        val groupRules = Const.Pollutants.getGroupRules()

        // Создаю счетчики
        var sumPriority = 0
        var sumGroup = 0

        // This is a copy of the caller's list, which is mutated and emptied by the loop.
        val sortByListPollIdsWorkList = sortByListPollIds.toMutableList()

        // Собственно сам сорт по группам
        for (i in 0..<sortByListPollIds.size) {
            // Passes run for the list's starting size; once groups empty the copy early, the
            // remaining passes are skipped.
            if(sortByListPollIdsWorkList.size != 0) {
                var inGroup: Boolean
                val itemMonPollId = sortByListPollIdsWorkList[0]

                sumPriority = i

                inGroup = false
                for ((
                        indexGroup, groupRule) in groupRules.withIndex()
                ) {
                    if (groupRule.contains(itemMonPollId)) {
                        inGroup = true

                        // Удаляю для начала группу у себя
                        sortByListPollIdsWorkList.remove(itemMonPollId)
                        // Rank is the pass index plus the group members ranked so far: for [a, b,
                        // c] with group {a, x}, a gets 0, x 1, b 3 and c 4.
                        map[itemMonPollId!!] = sumPriority + sumGroup
                        sumGroup += 1

                        // Удаляю каждый, если отличат от меня
                        for (groupRulePollItem in groupRule) {
                            if (itemMonPollId != groupRulePollItem) {
                                sortByListPollIdsWorkList.remove(groupRulePollItem)
                                map[groupRulePollItem!!] = sumPriority + sumGroup
                                sumGroup += 1
                            }
                        }

                        break
                    }
                }

                // Моник не в наших правиолах
                if ((!inGroup)) {
                    sortByListPollIdsWorkList.remove(itemMonPollId)
                    map[itemMonPollId!!] = sumPriority + sumGroup
                }
            }
        }

        LogUtil.d("sortPriority PollutantsMapSorted: ${map.map { (key, value) -> value to key }.toMap().toSortedMap(compareBy { it })}")
    }

    override fun compare(m1: Monitor, m2: Monitor): Int {
        // Two ranked monitors compare by rank difference; a ranked one precedes an unranked one;
        // two unranked ones are equal.
        return if (map.containsKey(m1.pollutantId) && (map.containsKey(m2.pollutantId))) map[m1.pollutantId]!! - map[m2.pollutantId]!! else if ((map.containsKey(m1.pollutantId))) Left else if ((map.containsKey(m2.pollutantId))) Right else Equal
    }

    override fun reversed(): Comparator<Monitor>? {
        return null
    }
}
