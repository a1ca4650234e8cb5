/*
 * Event carrying a new language code and a country code that may be omitted.
 */
package app.evririo.ai.event

data class LanguageChangeEvent(
    val languageCode: String,
    val countryCode: String = ""
)
