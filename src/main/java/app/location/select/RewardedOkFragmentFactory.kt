/*
 * Creates RewardedOkFragment instances with contentText set; create simply delegates to
 * newInstance.
 */
package app.location.select

class RewardedOkFragmentFactory {

  fun newInstance(contentText: String?): RewardedOkFragment = RewardedOkFragment().also {
    it.contentText = contentText
  }

  fun create(contentText: String?): RewardedOkFragment = newInstance(contentText)
}
