/*
 * Wraps ResourceLoader.loadResource as a function from a String to an InputStream.
 */
package resource

import java.io.InputStream

class LoadResourceFunction(private val receiver: ResourceLoader) : (String) -> InputStream {
    override fun invoke(p0: String): InputStream {
        return receiver.loadResource(p0)
    }
}
