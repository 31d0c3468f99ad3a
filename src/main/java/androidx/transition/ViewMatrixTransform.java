/*
 * Transforms a view's matrix to and from global coordinates through the platform View methods.
 * Each direction keeps its own static flag, so after the first NoSuchMethodError later calls skip
 * that method and leave the matrix unchanged.
 */
package androidx.transition;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

class ViewMatrixTransform extends ViewUtilsApi19 {
    private static boolean transformLocalSupported = true;
    private static boolean transformGlobalSupported = true;

    @Override
    @SuppressLint("NewApi")
    public void transformMatrixToGlobal(View view, Matrix matrix) {
        // Once cleared, the flag stays false for the life of the process and for every view.
        if (transformGlobalSupported) {
            try {
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError ignored) {
                transformGlobalSupported = false;
            }
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void transformMatrixToLocal(View view, Matrix matrix) {
        if (transformLocalSupported) {
            try {
                view.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError ignored) {
                transformLocalSupported = false;
            }
        }
    }
}
