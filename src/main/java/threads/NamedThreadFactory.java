/*
 * Creates threads that all share the one configured name and daemon flag, so a pool using this
 * factory has threads with identical names.
 */
package threads;

import java.util.concurrent.ThreadFactory;

import kotlin.jvm.internal.Intrinsics;

// класс, предав которому имя потока на выходе будет новый поток нужного имени
public final class NamedThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public final String name;

    public NamedThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        String str = this.name;
        // The name is checked here rather than in the constructor. A null name is therefore
        // accepted at construction and throws only when the first thread is requested.
        Intrinsics.checkNotNullParameter(str, "$name");
        Thread thread = new Thread(runnable, str);
        thread.setDaemon(this.daemon);
        return thread;
    }
}
