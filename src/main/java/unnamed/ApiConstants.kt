package unnamed

/**
 * The RC lookup's server; a setting, like those in ApiConfig.
 */
object ApiConstants {
    var BASE_URL = "https://rc-lookup.invalid/"
}
