/*
 * Builds the navigation action from the pictures screen to payment, carrying one integer id as the
 * only argument. Callers use FACTORY.create(id), which returns the private directions class typed
 * as NavDirections.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import android.os.Bundle;

import ir.vallavia.driver.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.navigation.NavDirections;

public final class GetPicsActions {
    /**
     * Single shared factory; the marker argument passed as null is not used.
     */
    public static final ActionsFactory FACTORY = new ActionsFactory(null);

    private static final class ActionGetPicsToPayment2 implements NavDirections {
        private final int actionId;
        private final int id;

        public ActionGetPicsToPayment2() {
            // Default constructor: mask 1 marks id as not given, so it becomes -1.
            this(0, 1, null);
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // Each call builds a new Bundle holding only the id, under the key "id".
            result.putInt("id", this.id);
            return result;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        public ActionGetPicsToPayment2(int id) {
            this.id = id;
            this.actionId = R.id.action_getPics_to_payment2;
        }

        public ActionGetPicsToPayment2(int n, int n2, DefaultConstructorMarker defaultConstructorMarker) {
            // Bit 0 of n2 set means no id was passed: with n2 = 1, (1 & 1) != 0 gives id -1, while
            // n2 = 0 keeps n.
            this((n2 & 1) != 0 ? -1 : n);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ActionGetPicsToPayment2)) {
                return false;
            }
            ActionGetPicsToPayment2 other2 = (ActionGetPicsToPayment2) other;
            // Two directions are equal exactly when their ids are equal; actionId is the same
            // constant for every instance, so it is left out, and hashCode returns id to match.
            return this.id == other2.id;
        }

        @Override
        public int hashCode() {
            return this.id;
        }

        @Override
        public String toString() {
            return "ActionGetPicsToPayment2(id=" + this.id + ")";
        }
    }

    public static final class ActionsFactory {
        public ActionsFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private ActionsFactory() { }

        public final NavDirections create(int id) {
            return new ActionGetPicsToPayment2(id);
        }
    }
}
