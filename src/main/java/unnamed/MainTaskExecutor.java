/*
 * Runs each TaskExecutor command later through a Handler on a looper's thread, the main one by
 * default.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs each task on the main thread (or the given looper's thread).
 */
public class MainTaskExecutor implements TaskExecutor {
    private final Handler handler;

    public MainTaskExecutor() {
        this(Looper.getMainLooper());
    }

    public MainTaskExecutor(Looper looper) {
        this.handler = new Handler(looper);
    }

    @Override
    public void execute(Runnable command) {
        // Always posted, even from that same thread, so the command never runs inside execute.
        handler.post(command);
    }
}
