/*
 * Holds the navigation action from the inspection list to the pictures screen, passing an integer
 * id as its only argument. Other code calls FACTORY.create(id) and receives it as NavDirections.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import android.os.Bundle;

import ir.vallavia.driver.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.navigation.NavDirections;

public final class InspectionListActions {
    /**
     * One factory shared through this constant; the null marker argument is ignored.
     */
    public static final ActionsFactory FACTORY = new ActionsFactory(null);

    private static final class ActionInspectionListToGetPics implements NavDirections {
        private final int actionId;
        private final int id;

        public ActionInspectionListToGetPics() {
            // Calls the masked constructor with mask 1, so the passed 0 is ignored and id becomes
            // -1.
            this(0, 1, null);
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // The argument travels under the key "id" in a Bundle built anew on each call.
            result.putInt("id", this.id);
            return result;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        public ActionInspectionListToGetPics(int id) {
            this.id = id;
            // Every instance carries the same action resource id; only the id argument differs.
            this.actionId = R.id.action_inspectionList_to_getPics;
        }

        public ActionInspectionListToGetPics(int n, int n2, DefaultConstructorMarker defaultConstructorMarker) {
            // Example: n2 = 1 gives (1 & 1) != 0, so id = -1; n2 = 0 would keep n.
            this((n2 & 1) != 0 ? -1 : n);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ActionInspectionListToGetPics)) {
                return false;
            }
            ActionInspectionListToGetPics other2 = (ActionInspectionListToGetPics) other;
            // Equal ids mean equal directions; hashCode returns the id itself, which matches this
            // rule.
            return this.id == other2.id;
        }

        @Override
        public int hashCode() {
            return this.id;
        }

        @Override
        public String toString() {
            return "ActionInspectionListToGetPics(id=" + this.id + ")";
        }
    }

    public static final class ActionsFactory {
        public ActionsFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private ActionsFactory() { }

        public final NavDirections create(int id) {
            return new ActionInspectionListToGetPics(id);
        }
    }
}
