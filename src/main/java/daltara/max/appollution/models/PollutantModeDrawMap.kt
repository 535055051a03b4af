/*
 * Describes which map layer to draw: a pollutant or index id, its display name, a draw mode, a set
 * of category strings, and station and forecast flags. It is Parcelable, so it can travel inside
 * Android bundles as long as writeToParcel and the Parcel constructor keep the same field order.
 * Companion helpers map a clicked view's resource id to a DrawMapMode. They also refill an
 * instance from the Madad entry that has the same id.
 */
package daltara.max.appollution.models

import android.os.Parcel
import android.os.Parcelable
import daltara.max.appollution.R
import java.util.Arrays

/**
 * The constructor parameters only seed the properties in the init block below; isPhysicalStation
 * and drawMapMode always start as true and Index.
 */
class PollutantModeDrawMap @JvmOverloads constructor(pollutantId: Int = 321, name: String = "---", isForecast : Boolean = false, vararg categoriesArray : String = arrayOf("")) : Parcelable {

    var pollutantId : Int = 321

    var name : String = "---"

    var isPhysicalStation : Boolean = true

    var drawMapMode = DrawMapMode.Index

    var categoriesArray : Array<out String> = arrayOf("")
        set(value) {
            // Assigning the array also resets categoriesList, so the two stay in step.
            field = value
            categoriesList = Arrays.asList(*value)
        }

    // Always rebuilt from the current categoriesArray
    var categoriesList : List<String> = Arrays.asList(*this.categoriesArray)
        get() = Arrays.asList(*categoriesArray)
        private set

    var isForecast = false


    /**
     * Restores an object written by writeToParcel, categories included.
     */
    constructor(parcel: Parcel) : this() {
        pollutantId = parcel.readInt()
        // readString can return null, and toString turns that into the text "null" instead of
        // throwing.
        name = parcel.readString().toString()
        // Each boolean travels as one byte, 1 for true and 0 for false, matching writeToParcel.
        isPhysicalStation = parcel.readByte() != 0.toByte()
        isForecast = parcel.readByte() != 0.toByte()
        // Read order must match writeToParcel exactly: id, name, physical flag, forecast flag,
        // mode, categories.
        drawMapMode = parcel.readSerializable() as DrawMapMode
        // If the parcel holds a null array, the categories fall back to a single empty string.
        categoriesArray = parcel.createStringArray() ?: arrayOf("")
    }

    /**
     * This block runs after the property initialisers, so the arguments overwrite the defaults; in
     * the Parcel constructor it runs first through this(), and then the parcel values replace
     * them.
     */
    init {
        this.pollutantId = pollutantId
        this.name = name
        this.categoriesArray = categoriesArray
        this.categoriesList = Arrays.asList(*categoriesArray)
        this.isForecast = isForecast
    }


    /**
     * Overwrites the id, name, mode and categories of this object and returns it, so calls can be
     * chained; isForecast and isPhysicalStation keep their values.
     */
    fun initialise(pollutantId: Int, name: String, drawMapMode: DrawMapMode, vararg categoriesArray: String) : PollutantModeDrawMap {
        this.pollutantId = pollutantId
        this.name = name
        this.drawMapMode = drawMapMode
        this.categoriesArray = categoriesArray
        this.categoriesList = Arrays.asList(*categoriesArray)
        return this
    }

    fun contains(vararg categoriesArray: String) {
        categoriesArray.contains("")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pollutantId)
        parcel.writeString(name)
        parcel.writeByte(if (isPhysicalStation) 1 else 0)
        parcel.writeByte(if (isForecast) 1 else 0)
        parcel.writeSerializable(drawMapMode)
        parcel.writeStringArray(categoriesArray)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object Utils {
        @JvmField
        val CREATOR: Parcelable.Creator<PollutantModeDrawMap> = object : Parcelable.Creator<PollutantModeDrawMap> {
            override fun createFromParcel(parcel: Parcel): PollutantModeDrawMap {
                return PollutantModeDrawMap(parcel)
            }

            override fun newArray(size: Int): Array<PollutantModeDrawMap?> {
                return arrayOfNulls(size)
            }
        }


        /**
         * On a match the passed object itself is changed and returned with its mode kept. For
         * example, pollutantId 5 and a Madad with madadId 5 yields that Madad's name and targets.
         * With no match or an empty list, the object comes back unchanged.
         */
        fun getInversePollutantModeDrawMap(pollutantModeDrawMap : PollutantModeDrawMap, madadList: List<Madad>) : PollutantModeDrawMap{

            return madadList.firstOrNull { it.madadId == pollutantModeDrawMap.pollutantId }?.let {
                pollutantModeDrawMap.initialise(it.madadId, it.madadName, pollutantModeDrawMap.drawMapMode, *it.madadTargets)

            } ?: pollutantModeDrawMap
        }

        fun newTest(vararg categoriesArray: String = emptyArray()){
            categoriesArray.contains("")
        }

        /**
         * Both btWaterIndex and btIndex give Index, and any unknown id also falls back to Index.
         */
        fun initDrawMapMode(btResIdRes: Int) : DrawMapMode{
            return when(btResIdRes){
                R.id.btWater -> DrawMapMode.Pollutant
                R.id.btWaterIndex -> DrawMapMode.Index
                R.id.btIndex -> DrawMapMode.Index
                R.id.btForecast -> DrawMapMode.Forecast
                R.id.btMezahmim -> DrawMapMode.Pollutant
                R.id.btDailySummary -> DrawMapMode.Pollutant
                R.id.btMeteo -> DrawMapMode.Meteorology
                else ->  DrawMapMode.Index
            }

        }

    }
}
