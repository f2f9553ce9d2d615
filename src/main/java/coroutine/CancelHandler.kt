package coroutine

/**  @suppress  */
class CancelHandler(
    @JvmField val owner: CancelOwner,
    @JvmField val state: CancelState,
    // 0: only release the token; any other mode stores the token on the owner first
    @JvmField val mode: Int,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) { onCancellation(cause) }
    fun onCancellation(cause: Throwable?) { when (mode) {
        0 -> owner.release(state.token)

        else -> {
            // The token is written to the owner before release runs, so release already sees it
            // stored.
            CancelOwner.tokenUpdater.set(owner, state.token)
            owner.release(state.token)
        }
    } }
}
