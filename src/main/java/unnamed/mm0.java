/*
 * Abstract API around lm0 loaders, with callbacks declared in the nested a interface; b is the
 * only concrete method and builds an nm0.
 */
package unnamed;

import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class mm0 {
    @Deprecated
    public abstract void a(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr);

    public abstract <D> lm0<D> c(int i, Bundle bundle, a<D> loaderCallbacks);

    public abstract void d();

    public interface a<D> {
        lm0<D> onCreateLoader(int i, Bundle bundle);

        void onLoadFinished(lm0<D> loader, D d);

        void onLoaderReset(lm0<D> loader);
    }

    /**
     * The bound requires t to be both ll0 and d12, so it is passed as is, together with its
     * getViewModelStore() result.
     */
    public static <T extends ll0 & d12> mm0 b(T t) {
        return new nm0(t, t.getViewModelStore());
    }
}
