/*
 * Immutable 2D position with a timestamp, giving the Euclidean distance and the speed between two
 * points.
 */
package unnamed;

public class TimedPoint {
    public final long timeMillis;
    public final float posX;
    public final float posY;

    public TimedPoint(float x, float y, long time) {
        this.posX = x;
        this.posY = y;
        this.timeMillis = time;
    }

    private float distanceTo(TimedPoint timedPoint) {
        return (float)Math.sqrt(Math.pow(this.posX - timedPoint.posX, 2.0) + Math.pow(this.posY - timedPoint.posY, 2.0));
    }

    /**
     * For example, points 5 apart and 10 time units apart give 0.5. The result is positive only
     * when this point is the later one.
     */
    public float speedTo(TimedPoint timedPoint) {
        return this.distanceTo(timedPoint) / (float)(this.timeMillis - timedPoint.timeMillis);
    }
}
