/*
 * Response holder pairing VehicleTechnicalData with a message; toString, hashCode and equals all
 * use both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleTechnicalComponentResponse {
   private VehicleTechnicalData data;
   private String message;

   public final VehicleTechnicalData getData() {
      return this.data;
   }

   public String toString() {
      return "VehicleTechnicalComponentResponse(data=" + this.getData() + ", message=" + this.message + ")";
   }

   public int hashCode() {
      // Null fields hash as 0, so with both null the result is 0*31+0 = 0.
      int result = this.data == null ? 0 : this.data.hashCode();
      return result * 31 + (this.message == null ? 0 : this.message.hashCode());
   }

   /**
    * Equality compares data and message.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof VehicleTechnicalComponentResponse)) {
         return false;
      } else {
         VehicleTechnicalComponentResponse that = (VehicleTechnicalComponentResponse)other;
         // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
         if (!Intrinsics.areEqual(this.getData(), that.getData())) {
            return false;
         } else {
            return Intrinsics.areEqual(this.message, that.message);
         }
      }
   }
}
