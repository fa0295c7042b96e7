/*
 * Builds LoadingFragment3 pages with a given delayMillis and returns LoadingFragment3's tag.
 */
package app.home.ui.fragment

class PageFactory {

    fun getTag() = LoadingFragment3.TAG

    fun createPage(delayMillis: Long): LoadingFragment3 {
        val page = LoadingFragment3()

        page.delayMillis = delayMillis

        return page
    }
}
