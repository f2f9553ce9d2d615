package callbacks

/**
 * A deferred step, the kind naming the case: 13, the end of the photo editor's menu height animation
 * (EditorStateHandler), runs the new tool's setup. (In no file; written from its caller.)
 */
class ActionCallback(private val kind: Int, private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
