package app.home.repository

import java.io.Serializable

/**
 * 四元组，toString 输出形如 "(a, b, c, d)"。
 */
data class Quadruple<A, B, C, D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
) : Serializable {
    /**
     * Prints only the values, instead of the data class form Quadruple(first=…).
     */
    override fun toString(): String = "($first, $second, $third, $fourth)"
}
