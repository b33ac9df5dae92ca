/*
 * Keeps app-wide mutable settings in one companion object: the request code, an auth key, lookup
 * URLs, two keys and the timestamp pattern that the detail fetch sends.
 */
package unnamed

class ApiConfig {

    companion object {
        var REQUEST_CODE = 876
        var authKey = "AUTH_KEY_PLACEHOLDER"

        /** The first lookup's server. */
        var vehicleInfoUrl = "http://203.0.113.10/"

        var rcDetailUrl: String = "https://mparivahan.com/api/user/rc-detail"


        var encryptionKey: String = "ENCRYPTION_KEY_PLACEHOLDER"

        var signingKey: String = "SIGNING_KEY_PLACEHOLDER"

        var dateFormatPattern: String = "yyyyMMddHHmmss"
    }
}
