package unnamed;

import android.app.Notification;

/**
 * Notification id, notification and foreground service type of a foreground service.
 */
public final class ForegroundInfo {

    private final int mNotificationId;
    private final int mForegroundServiceType;
    private final Notification mNotification;

    /**
     * Creates a {@link ForegroundInfo} instance.
     *
     * @param notificationId    the notification id
     * @param notification      the notification
     * @param foregroundService the type of this foreground service
     */
    public ForegroundInfo(int notificationId, Notification notification,
                          int foregroundService) {
        // The notification is not null-checked, and equals and hashCode dereference it. A null
        // notification makes both throw NullPointerException.
        mNotificationId = notificationId;
        mNotification = notification;
        mForegroundServiceType = foregroundService;
    }


    /**
     * @return The foreground service type as supplied during creation {@link ForegroundInfo}
     */
    public int getForegroundServiceType() {
        return mForegroundServiceType;
    }

    /**
     * @return The notification
     */
    public Notification getNotification() {
        return mNotification;
    }

    /**
     * @return The notification id
     */
    public int getNotificationId() {
        return mNotificationId;
    }

    /**
     * Equality covers all three fields, in the same set that hashCode uses.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // The exact class is compared, so only a ForegroundInfo can be equal.
        if (o == null || getClass() != o.getClass())
            return false;

        ForegroundInfo that = (ForegroundInfo) o;

        if (mNotificationId != that.mNotificationId)
            return false;
        if (mForegroundServiceType != that.mForegroundServiceType)
            return false;
        return mNotification.equals(that.mNotification);

    }

    @Override
    public int hashCode() {
        // 31-based hash. For example, id 1 and type 0 give 31 * (31 * 1 + 0) + h = 961 + h, where
        // h is the notification's hash.
        int result = mNotificationId;
        result = 31 * result + mForegroundServiceType;
        result = 31 * result + mNotification.hashCode();
        return result;
    }

    @Override public String toString() {
        return "ForegroundInfo{"
                + "mNotificationId=" + mNotificationId
                + ", mForegroundServiceType=" + mForegroundServiceType
                + ", mNotification=" + mNotification
                + '}';
    }
}
