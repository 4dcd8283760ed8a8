/*
 * Thread factory that lets the platform default factory create each thread, then renames it to the
 * given name plus "-th-" and a per-factory counter starting at 1.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

public final class NamedThreadFactory implements ThreadFactory {
    private final String name;
    private final ThreadFactory threadFactory;
    private final AtomicInteger atomicInteger;

    /**
     * A null name throws through the Kotlin null check.
     */
    public NamedThreadFactory(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.threadFactory = Executors.defaultThreadFactory();
        this.atomicInteger = new AtomicInteger(0);
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public Thread newThread(Runnable r) {
        Intrinsics.checkNotNullParameter(r, "r");
        Thread t = this.threadFactory.newThread(r);
        // incrementAndGet gives each thread a distinct number even when threads are created
        // concurrently. For example, with name "io" the threads become io-th-1, io-th-2 and so on.
        String newName = this.name + "-th-" + this.atomicInteger.incrementAndGet();
        t.setName(newName);
        Intrinsics.checkNotNullExpressionValue(t, "t");
        return t;
    }
}
