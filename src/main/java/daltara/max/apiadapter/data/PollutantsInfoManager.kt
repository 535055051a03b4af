/*
 * Keeps one shared PollutantsInfo, built on the first getInstance call with the context held by
 * EnvistaDataManager. Setup loads the locally stored copy first, then requests the remote copy
 * from FirebaseDataStore. That callback overwrites the field when it arrives, so early readers get
 * the local value. savePollutantsInfo writes whatever value is current back through the local
 * store.
 */
package daltara.max.apiadapter.data

import android.content.Context
import daltara.max.apiadapter.data.local.LocalFileEnvistaDataStore
import daltara.max.apiadapter.data.remote.FirebaseDataStore
import daltara.max.apiadapter.models.PollutantsInfo
import daltara.max.apiadapter.utils.LogUtil

class PollutantsInfoManager private constructor(context: Context) {

    lateinit var pollutantsInfo: PollutantsInfo

    init {
        pollutantsInfo = PollutantsInfo()
    }

    fun savePollutantsInfo(){
        LocalFileEnvistaDataStore().savePollutantsInfo(EnvistaDataManager.getInstance().context,this.pollutantsInfo)
    }

    /**
     * Reads always give 0, and a write stores the value plus one, so setting 5 keeps 6 in the
     * field but reads back 0.
     */
    var valueExmple: Long = 0
        get() = 0
        set(value) {
            field = value + 1
        }

    fun clear():Boolean{
        return false
    }

    companion object {

        private var sInstance: PollutantsInfoManager? = null

        /**
         * Synchronized so two threads making the first call cannot both create an instance.
         */
        @Synchronized
        fun getInstance(): PollutantsInfoManager {
            if (sInstance == null) {
                val context =  EnvistaDataManager.getInstance().context
                initializeInstance(context);
            }
            return sInstance as PollutantsInfoManager;
        }


        private fun initializeInstance(context: Context):PollutantsInfoManager {
            if (sInstance == null) {
                sInstance = PollutantsInfoManager(context)
                // Start from the locally cached info until the remote copy arrives
                val pollutantsInfo = LocalFileEnvistaDataStore().getPollutantsInfo(context)
                sInstance?.pollutantsInfo = pollutantsInfo

                FirebaseDataStore.getPollutantsInfo(context){
                    LogUtil.d("callback recieved: "+ it);
                    sInstance?.pollutantsInfo = it;
                }
                LogUtil.d("PollutantsInfoManager is not initialized, called initializeInstance(..) method . sInstance= " + sInstance)
            }
            return sInstance as PollutantsInfoManager;
        }
    }

}
