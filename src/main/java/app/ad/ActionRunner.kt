/*
 * Runs one WebViewHolder operation chosen by mode, reading its inputs from the message; invoke
 * lets it serve as a callback.
 */
package app.ad

class ActionRunner(
    val holder: WebViewHolder,
    val params: Message,
    val mode: Int
) : () -> Unit {

    fun run() {
        when (mode) {
            0 -> holder.injectJavascript(params.arguments.stringValue("custom_js"))
            1 -> holder.setVisible(params)
            2 -> holder.setBounds(params)
            else -> holder.setTransparent(params.arguments.booleanValue("transparent"))
        }
    }

    override fun invoke() {
        run()
    }
}
