package app.pair

// Equality and hash code only look at the first value.
class MutablePair<First, Second>(
    @JvmField val first: First,
    @JvmField var second: Second
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        return (first == (other as MutablePair<*, *>).first)
    }

    override fun hashCode(): Int {
        // Keyed on first only, so changing second never alters the hash of a pair.
        return first?.hashCode() ?: 0
    }
}
