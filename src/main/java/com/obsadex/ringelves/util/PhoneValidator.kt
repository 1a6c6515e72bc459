package com.obsadex.ringelves.util

/**
 * A mainland mobile number: 11 digits starting with 13 to 19.
 */
object PhoneValidator {
    /**
     * The whole string must match: 1, then 3 to 9, then nine more digits, 11 in all. A 12-digit
     * number fails. Surrounding spaces are trimmed first.
     */
    private val pattern = Regex("1[3-9]\\d{9}")

    fun isValidPhone(phone: String): Boolean = pattern.matches(phone.trim())
}
