package unnamed;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public abstract class PageTransformer extends PageTransformerBase {
    public abstract void transformPage(@NotNull View view, float f);

    public static class RotatingPageTransformer extends PageTransformer {
        // Base rotation for the position plus the direction of the (offsetX, offsetY) vector, in degrees
        public void rotateAlongPath(@NotNull View view, float position, double offsetX, double offsetY) {
            // atan2 gives -180..180 degrees; for example, an offset of (0, 1) adds 90 to the base
            // rotation.
            view.setRotation(baseRotation(position) + (float) Math.toDegrees(Math.atan2(offsetY, offsetX)));
        }

        /**
         * Does nothing per page; rotation is applied only through rotateAlongPath.
         */
        @Override
        public void transformPage(@NotNull final View view, float position) {
        }
    }
}
