/*
 * Adapts fragment.getTabularIDData() to the suspend (CoroutineScope) -> Unit shape that launch
 * takes, so a listener can pass it as the block.
 */
package daltara.max.appollution.modules.dynamicTables

import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body that loads the chosen table's rows; launched once the fragment's
 * tabularIDApi points at that table.
 */
class TabularDataLoader(private val fragment: DynamicTablesFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.getTabularIDData()
    }
}
