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
	val generalAlertsTitle: String? = null,

	@field:SerializedName("GeneralAlertsTitleColor")
	val generalAlertsTitleColor: String? = null,

	@field:SerializedName("GeneralAlertsContent")
	val generalAlertsContent: String? = null,

	@field:SerializedName("GeneralAlertsContentColor")
	val generalAlertsContentColor: String? = null,

	@field:SerializedName("FireRegistrationTitle")
	val fireRegistrationTitle: String? = null,

	@field:SerializedName("FireRegistrationTitleColor")
	val fireRegistrationTitleColor: String? = null,

	@field:SerializedName("FireRegistrationContent")
	val fireRegistrationContent: String? = null,

	@field:SerializedName("FireRegistrationContentColor")
	val fireRegistrationContentColor: String? = null,

	@field:SerializedName("ForecastPerDay")
	val forecastPerDay: ForecastPerDay? = null,

	@field:SerializedName("ForecastTemp")
	val forecastTemp: ForecastTemp? = null,

	@field:SerializedName("ForecastEvaporation")
	val forecastEvaporation: ForecastEvaporation? = null
)
