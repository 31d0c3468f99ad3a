/*
 * Builds the navigation actions that leave the inspection list screen, with one NavDirections type
 * per destination: payment, user info, pictures and the inspection list itself. Callers go through
 * the static Companion, whose factory methods wrap an int id in the matching action. The
 * navigation controller reads getActionId for the route and getArguments for a Bundle holding that
 * id under the key "id". Each action holds only its id and a fixed resource action id, and
 * equality and hashing use the id alone. When no id is given, the default-argument paths
 * substitute -1.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import android.os.Bundle;

import ir.vallavia.driver.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.navigation.NavDirections;

public final class InspectionListFragmentDirections {
    /**
     * Single shared factory instance, used as
     * InspectionListFragmentDirections.Companion.toPayment(id) and the like.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Directions bound to R.id.action_inspectionListFragment_to_getPics; argId is the only state
     * that differs between instances.
     */
    private static final class ActionInspectionListFragmentToGetPics implements NavDirections {
        private final int argId;
        private final int actionId;

        public ActionInspectionListFragmentToGetPics() {
            // Passes mask 1, so bit 0 is set and the id becomes -1; new
            // ActionInspectionListFragmentToGetPics().getArguments() yields id=-1.
            this(0, 1, null);
        }

        @Override
        public Bundle getArguments() {
            // A fresh Bundle is built on every call, so changes a caller makes to the returned
            // Bundle never reach this action.
            Bundle bundle = new Bundle();
            bundle.putInt("id", argId);
            return bundle;
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        public ActionInspectionListFragmentToGetPics(int id) {
            argId = id;
            // The action id is fixed per class, so it is set here rather than passed in; the
            // no-arg and default-argument constructors both funnel into this one.
            actionId = R.id.action_inspectionListFragment_to_getPics;
        }

        // Default-argument constructor: bit 0 of mask selects the default id (-1)
        public ActionInspectionListFragmentToGetPics(int id, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? -1 : id);
        }

        @Override // java.lang.Object
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ActionInspectionListFragmentToGetPics)) {
                return false;
            }
            ActionInspectionListFragmentToGetPics actionInspectionListFragmentToGetPics = (ActionInspectionListFragmentToGetPics) other;
            // Only argId is compared because actionId is fixed per class and the instanceof check
            // already rules out the other action types, so two pictures actions with id 5 are
            // equal.
            return argId == actionInspectionListFragmentToGetPics.argId;
        }

        @Override // java.lang.Object
        public int hashCode() {
            // The id itself serves as the hash, which stays consistent with equals comparing only
            // argId.
            return argId;
        }

        @Override // java.lang.Object
        public String toString() {
            return "ActionInspectionListFragmentToGetPics(id=" + argId + ")";
        }
    }

    /**
     * Same shape as the pictures action, but bound to
     * R.id.action_inspectionListFragment_to_getUserInfo.
     */
    private static final class ActionInspectionListFragmentToGetUserInfo implements NavDirections {
        private final int argId;
        private final int actionId;

        public ActionInspectionListFragmentToGetUserInfo() {
            // Mask 1 selects the default, giving id -1.
            this(0, 1, null);
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putInt("id", argId);
            return bundle;
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        public ActionInspectionListFragmentToGetUserInfo(int id) {
            argId = id;
            actionId = R.id.action_inspectionListFragment_to_getUserInfo;
        }

        // Default-argument constructor: bit 0 of mask selects the default id (-1)
        public ActionInspectionListFragmentToGetUserInfo(int id, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? -1 : id);
        }

        @Override // java.lang.Object
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ActionInspectionListFragmentToGetUserInfo)) {
                return false;
            }
            ActionInspectionListFragmentToGetUserInfo actionInspectionListFragmentToGetUserInfo = (ActionInspectionListFragmentToGetUserInfo) other;
            return argId == actionInspectionListFragmentToGetUserInfo.argId;
        }

        @Override // java.lang.Object
        public int hashCode() {
            return argId;
        }

        @Override // java.lang.Object
        public String toString() {
            return "ActionInspectionListFragmentToGetUserInfo(id=" + argId + ")";
        }
    }

    /**
     * Bound to R.id.action_inspectionListFragment_to_inspectionList, with the same id-only state
     * and equality as the other actions.
     */
    private static final class ActionInspectionListFragmentToInspectionList implements NavDirections {
        private final int argId;
        private final int actionId;

        public ActionInspectionListFragmentToInspectionList() {
            this(0, 1, null);
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putInt("id", argId);
            return bundle;
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        public ActionInspectionListFragmentToInspectionList(int id) {
            argId = id;
            actionId = R.id.action_inspectionListFragment_to_inspectionList;
        }

        // Default-argument constructor: bit 0 of mask selects the default id (-1)
        public ActionInspectionListFragmentToInspectionList(int id, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? -1 : id);
        }

        @Override // java.lang.Object
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ActionInspectionListFragmentToInspectionList)) {
                return false;
            }
            ActionInspectionListFragmentToInspectionList actionInspectionListFragmentToInspectionList = (ActionInspectionListFragmentToInspectionList) other;
            return argId == actionInspectionListFragmentToInspectionList.argId;
        }

        @Override // java.lang.Object
        public int hashCode() {
            return argId;
        }

        @Override // java.lang.Object
        public String toString() {
            return "ActionInspectionListFragmentToInspectionList(id=" + argId + ")";
        }
    }

    /**
     * Bound to R.id.action_inspectionListFragment_to_payment; this is the action that the
     * Companion's default-argument factory builds.
     */
    private static final class ActionInspectionListFragmentToPayment implements NavDirections {
        private final int argId;
        private final int actionId;

        public ActionInspectionListFragmentToPayment() {
            this(0, 1, null);
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putInt("id", argId);
            return bundle;
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        public ActionInspectionListFragmentToPayment(int id) {
            argId = id;
            actionId = R.id.action_inspectionListFragment_to_payment;
        }

        // Default-argument constructor: bit 0 of mask selects the default id (-1)
        public ActionInspectionListFragmentToPayment(int id, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? -1 : id);
        }

        @Override // java.lang.Object
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ActionInspectionListFragmentToPayment)) {
                return false;
            }
            ActionInspectionListFragmentToPayment actionInspectionListFragmentToPayment = (ActionInspectionListFragmentToPayment) other;
            return argId == actionInspectionListFragmentToPayment.argId;
        }

        @Override // java.lang.Object
        public int hashCode() {
            return argId;
        }

        @Override // java.lang.Object
        public String toString() {
            return "ActionInspectionListFragmentToPayment(id=" + argId + ")";
        }
    }

    /**
     * Stateless factory holder; each method returns a new action object for the given id and
     * caches nothing.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            // The marker parameter only separates this public constructor from the private one;
            // the static field initializer passes null.
            this();
        }

        /**
         * Default-argument entry for toPayment. When bit 0 of i2 is set, the passed i is ignored
         * and -1 is used, so toPayment$default(Companion, 7, 1, null) navigates with id -1, while
         * mask 0 keeps 7.
         */
        public static /* synthetic */ NavDirections toPayment$default(Companion companion, int i, int i2, Object obj) {
            if ((i2 & 1) != 0) {
                i = -1;
            }
            return companion.toPayment(i);
        }

        /**
         * Only toPayment has a default-argument variant; the other three factories always take an
         * explicit id.
         */
        public final NavDirections toPayment(int i) {
            return new ActionInspectionListFragmentToPayment(i);
        }

        public final NavDirections toGetUserInfo(int i) {
            return new ActionInspectionListFragmentToGetUserInfo(i);
        }

        public final NavDirections toGetPics(int i) {
            return new ActionInspectionListFragmentToGetPics(i);
        }

        public final NavDirections toInspectionList(int i) {
            return new ActionInspectionListFragmentToInspectionList(i);
        }

        private Companion() {
        }
    }
}
