/*
 * Runs a decelerating scroll for a WheelView, called repeatedly by a timer. Each tick moves the
 * wheel by a tenth of the remaining velocity (at least 1), posts message 1000 to the wheel's
 * handler, and reduces the velocity by the same step. When the velocity drops to 1 or below, or
 * the scroll crosses an end, it calls a() and posts message 3000.
 */
package unnamed;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class WheelSmoothScrollTask extends TimerTask {
    private final WheelView wheel;

    private int startVelocity;

    private int velocity;

    private int step;

    public WheelSmoothScrollTask(WheelView wheel, int startVelocity) {
        this.wheel = wheel;
        this.startVelocity = startVelocity;
        // Integer.MAX_VALUE marks a task that hasn't run yet, and the first run replaces it with
        // startVelocity.
        this.velocity = Integer.MAX_VALUE;
        this.step = 0;
    }

    @Override
    public final void run() {
        if (this.velocity == Integer.MAX_VALUE)
            this.velocity = this.startVelocity;

        int i = this.velocity;
        // Velocity 50 gives a step of 5, then the remaining 45 gives 4. Once the tenth truncates
        // to 0, the step becomes 1 or -1 so the scroll keeps moving.
        this.step = (int)((float)i * 0.1F);
        if (this.step == 0) {
            if (i < 0) {
                this.step = -1;
            } else {
                this.step = 1;
            }
        }
        if (Math.abs(i) <= 1) {
            this.wheel.a();
            this.wheel.getHandler().sendEmptyMessage(3000);
        } else {
            this.wheel.setTotalScrollY(this.wheel.getTotalScrollY() + this.step);
            if (!this.wheel.d()) {
                float itemHeight = this.wheel.getItemHeight();
                float top = -this.wheel.getInitPosition() * itemHeight;
                // With 5 items, initPosition 2 and itemHeight 40, the allowed range is -80 to 80.
                // Reaching either end undoes the last step.
                float bottom = (float)(this.wheel.getItemsCount() - 1 - this.wheel.getInitPosition()) * itemHeight;
                if (this.wheel.getTotalScrollY() <= top || this.wheel.getTotalScrollY() >= bottom) {
                    this.wheel.setTotalScrollY(this.wheel.getTotalScrollY() - this.step);
                    this.wheel.a();
                    this.wheel.getHandler().sendEmptyMessage(3000);
                    return;
                }
            }

            this.wheel.getHandler().sendEmptyMessage(1000);
            this.velocity -= step;
        }
    }
}
