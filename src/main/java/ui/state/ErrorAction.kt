package ui.state

/** What an error state offers the user (for example trying again); the screen decides when it runs. */
fun interface ErrorAction {
    fun run()
}
