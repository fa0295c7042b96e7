package app.entercode.ui

/**
 * The share click's background job. The link helpers (CopyLinkCoroutine, PrepareLinkCoroutine)
 * reach the clicked listener, and so its context, through it.
 */
class ShareClickCoroutine(val listener: ShareClickListener)
