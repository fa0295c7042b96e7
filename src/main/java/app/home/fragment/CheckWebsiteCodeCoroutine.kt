/*
 * Suspending pass-through that returns WebsiteChecker.fetchParams for the given site.
 */
package app.home.fragment

import app.net.params.WebsiteChecker

suspend fun runCheckWebsiteCode(site: String) = WebsiteChecker.fetchParams(site)
