package ui.state

/** What an error state offers the user to try again (for example enhancing again at a factor); the screen runs it. */
interface ErrorAction
