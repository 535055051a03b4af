/*
 * Orders IndexValue items by a rank table built once in the constructor from a list of pollutant
 * ids, each first mapped through PollutantUtils.getPollutantIdFromIndexPollId. A chosen first
 * pollutant takes rank 0 unless it is IndexKlali. The rest are ranked in list order, except that
 * when an id belongs to a group rule from Const.Pollutants.getGroupRules, every other member of
 * that group is ranked directly after it. compare then reads ranks by pollutantId, so ids outside
 * the table sort last.
 */
package daltara.max.apiadapter.comparators.monitors

import daltara.max.apiadapter.models.IndexValue
import daltara.max.apiadapter.utils.Const
import daltara.max.apiadapter.utils.LogUtil
import daltara.max.apiadapter.utils.PollutantUtils

class SortIndexMonitorsByPollIdsList (var monPollIdFirst: Int?, sortByListPollIds: MutableList<Int>) : Comparator<IndexValue> {
    private var Left = -1
    private var Equal = 0
    private var Right = 1
    private var map: MutableMap<Int, Int> = HashMap<Int, Int>()

    init {
        val sortByListPollIdsOrPollId = sortByListPollIds.map { PollutantUtils.getPollutantIdFromIndexPollId(it) }.toMutableList()

        monPollIdFirst = if(monPollIdFirst == null) Const.Pollutants.IndexKlali else monPollIdFirst

        // Other first ids are converted like the list entries, so the removal below matches them.
        monPollIdFirst = if(monPollIdFirst == Const.Pollutants.IndexKlali) Const.Pollutants.IndexKlali else PollutantUtils.getPollutantIdFromIndexPollId(monPollIdFirst)!!

        LogUtil.d("sortByListPollIds Orig: $sortByListPollIds")

        if(monPollIdFirst != Const.Pollutants.IndexKlali) {
            sortByListPollIdsOrPollId.remove(monPollIdFirst!!)
            map[monPollIdFirst!!] = 0
        }

        // Получаю группы правил
        val groupRules = Const.Pollutants.getGroupRules()

        // Создаю счетчики
        var sumPriority = 0
        var sumGroup = 0

        // This is the same list object as the converted list, not a copy, so it is emptied as
        // items are ranked.
        val sortByListPollIdsWorkList = sortByListPollIdsOrPollId

        // Собственно сам сорт по группам
        for (i in 0..<sortByListPollIdsOrPollId.size) {
            // The range above is fixed at the starting size, but one pass can rank a whole group,
            // so leftover passes find the list empty and do nothing.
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
                        // Rank is the pass index plus the number of members ranked through groups
                        // so far; for [a, b, c, d] with group {b, d}, a gets 0, b 1, d 2 and c 4.
                        map[itemMonPollId!!] = sumPriority + sumGroup
                        sumGroup += 1

                        // Удаляю каждый, если отличат от меня
                        for (groupRulePollItem in groupRule) {
                            if (itemMonPollId != groupRulePollItem) {
                                sortByListPollIdsWorkList.remove(groupRulePollItem)
                                // Group members get a rank even when they are absent from the
                                // list.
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

        LogUtil.d("sortPriority IndexMapSorted: ${map.map { (key, value) -> value to key }.toMap().toSortedMap(compareBy { it })}")
    }

    override fun compare(m1: IndexValue, m2: IndexValue): Int {
        // Both ranked: lower rank first; only one ranked: it comes first; neither: equal.
        return if (map.containsKey(m1.pollutantId) && (map.containsKey(m2.pollutantId))) map[m1.pollutantId]!! - map[m2.pollutantId]!! else if ((map.containsKey(m1.pollutantId))) Left else if ((map.containsKey(m2.pollutantId))) Right else Equal
    }

    override fun reversed(): Comparator<IndexValue>? {
        return null
    }
}
