package ixvelio.app.remove.error

/** A purchase that Play Billing refused to start; logged with the product and the store's message. */
class PurchaseFailedException(message: String) : Exception(message)
