package unnamed

/**
 * The RC lookup's answer: its record as "[field] => value" text, read through body().
 */
class ApiResponse(private val body: String?) {
    fun body(): String? = body
}
