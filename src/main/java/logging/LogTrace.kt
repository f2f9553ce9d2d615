package logging

/** A throwable logged with a message, to record where it was logged from. */
class LogTrace : Throwable()
