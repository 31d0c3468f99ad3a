/*
 * Builds the navigation action from the user info screen to the inspection list, with a single
 * integer argument named id. FACTORY.create(id) is the entry point and hides the concrete class
 * behind NavDirections.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import android.os.Bundle;

import ir.vallavia.driver.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.navigation.NavDirections;

public final class GetUserInfoActions {
    /**
     * Shared factory instance; its constructor ignores the null marker.
     */
    public static final ActionsFactory FACTORY = new ActionsFactory(null);

    private static final class ActionGetUserInfoToInspectionList implements NavDirections {
        private final int actionId;
        private final int id;

        public ActionGetUserInfoToInspectionList() {
            // With mask 1 the id argument is treated as absent, which leaves id at -1.
            this(0, 1, null);
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // A fresh Bundle is returned on every call, so callers may change it without touching
            // this object.
            result.putInt("id", this.id);
            return result;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        public ActionGetUserInfoToInspectionList(int id) {
            this.id = id;
            // actionId is fixed to the resource for this action; only id varies between instances.
            this.actionId = R.id.action_getUserInfo_to_inspectionList;
        }

        public ActionGetUserInfoToInspectionList(int n, int n2, DefaultConstructorMarker defaultConstructorMarker) {
            this((n2 & 1) != 0 ? -1 : n);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ActionGetUserInfoToInspectionList)) {
                return false;
            }
            ActionGetUserInfoToInspectionList other2 = (ActionGetUserInfoToInspectionList) other;
            // Equality ignores actionId because it never differs between instances of this class;
            // hashCode returns id to stay consistent with it.
            return this.id == other2.id;
        }

        @Override
        public int hashCode() {
            return this.id;
        }

        @Override
        public String toString() {
            return "ActionGetUserInfoToInspectionList(id=" + this.id + ")";
        }
    }

    public static final class ActionsFactory {
        public ActionsFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private ActionsFactory() { }

        public final NavDirections create(int id) {
            return new ActionGetUserInfoToInspectionList(id);
        }
    }
}
