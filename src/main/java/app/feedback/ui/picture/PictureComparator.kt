package app.feedback.ui.picture

import app.feedback.model.Picture

// Pictures that hold data come before empty slots
class PictureComparator : Comparator<Picture?> {

    /**
     * Two filled slots compare by uri order; two empty slots compare equal.
     */
    override fun compare(first: Picture?, second: Picture?) = when {
        first?.data != null && second?.data == null -> -1
        first?.data == null && second?.data != null -> 1
        else -> first?.data?.compareTo(second?.data) ?: 0
    }
}
