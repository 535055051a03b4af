/*
 * Holds one smell-hazard report as a mutable data class that Gson can map to and from JSON and
 * that can be passed whole through Java serialization. Properties with @SerializedName map
 * capitalized JSON keys onto camelCase names; the others use their own names as keys. Beside the
 * report answers, it keeps option data for smell character, strength and health impact, each as a
 * ValuesList response paired with a string array.
 */
package daltara.max.appollution.modules.smellHazard

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so SmellHazard() builds an empty report to fill in later. The
 * generated equals compares the Array properties by reference, not by content. Serializing a
 * filled instance also needs ValuesList to be serializable.
 */
data class SmellHazard(
        @SerializedName("FirstName") var firstName:String? = null,
        @SerializedName("LastName") var lastName:String?= null,
        @SerializedName("Phone") var phone:String?= null,
        @SerializedName("Mail") var mail:String?= null,
        var StrengthOfSmell:Int?= null,
        var CharacterSmell:Int?= null,
        var CharacterSmellDetails:String?= null,
        var FloorSmell: String?= null,
        @SerializedName("HealthImpact") var healthImpact: Int? = null,
        var HealthImpactDetails: String?= null,
        var SmellDurationInHours:String?= null,
        var ConfirmData:Boolean? = null,
        var CityCode:String?= null,
        var StreetCode:String?= null,
        var BeginningSmell:String? = null,
        var HouseNumber:String?= null,
        var Latitude:String?= null,
        var Longitude:String?= null,
        var Description:String? = null,
        var CityName:String? = null,
        var StreetName:String? = null,
        var ClickNotRelevant:Boolean? = null,
        var AnswerQuestion1:Boolean? = null,
        @SerializedName("AnswerQuestion2") var answerQuestion2:Boolean? = null,
        @SerializedName("AnswerQuestion3") var answerQuestion3:Boolean? = null,
        @SerializedName("AnswerQuestion4") var answerQuestion4:Boolean? = null,
        var CharacterSmellIndex: Int? = null,

        var charctherOfSmellResponse: MutableList<ValuesList>? = null,
        var charctherOfSmellList: Array<String> = arrayOf(),

        var strengthOfSmellResponse : List<ValuesList?>? = null,
        var strengthOfSmellList: Array<String> = arrayOf(),

        var healthImpactResponse : List<ValuesList?>? = null,
        var healthImpactList: Array<String> = arrayOf()



): Serializable
