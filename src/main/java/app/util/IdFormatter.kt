/*
 * Left-pads a user ID with zeros to at least ten characters.
 */
package app.util

/**
 * 用户编号
 */
object IdFormatter {
    fun padUserId(userId: String): String {
        val fixedLength = 10
        return "0".repeat((fixedLength - userId.length).coerceAtLeast(0)) + userId
    }
}
