package daltara.max.apiadapter.models.forecast

import com.google.gson.annotations.SerializedName

// class to parse the response of retrieving the forecast

data class ForecastGeneralResponse(

	@field:SerializedName("Publish")
	val Publish: Boolean? = null,

	@field:SerializedName("CreateDate")
	val CreateDate: String? = null,

	@field:SerializedName("TabId")
	val TabId: String? = null,

	@field:SerializedName("ForecastConfig")
	val ForecastConfig: ForecastConfig? = null,

	@field:SerializedName("GeneralAlertsTitle")
	val GeneralAlertsTitle: String? = null,

	@field:SerializedName("GeneralAlertsTitleColor")
	val GeneralAlertsTitleColor: String? = null,

	@field:SerializedName("GeneralAlertsContent")
	val GeneralAlertsContent: String? = null,

	@field:SerializedName("GeneralAlertsContentColor")
	val GeneralAlertsContentColor: String? = null,

	@field:SerializedName("FireRegistrationTitle")
	val FireRegistrationTitle: String? = null,

	@field:SerializedName("FireRegistrationTitleColor")
	val FireRegistrationTitleColor: String? = null,

	@field:SerializedName("FireRegistrationContent")
	val FireRegistrationContent: String? = null,

	@field:SerializedName("FireRegistrationContentColor")
	val FireRegistrationContentColor: String? = null,

	@field:SerializedName("ForecastPerDay")
	val ForecastPerDay: ForecastPerDay? = null,

	@field:SerializedName("ForecastTemp")
	val ForecastTemp: ForecastTemp? = null,

	@field:SerializedName("ForecastEvaporation")
	val ForecastEvaporation: ForecastEvaporation? = null
)
