package unnamed;

public final class VehicleTechnicalComponentResponse {
   private String message;

   public final VehicleTechnicalData getData() {
      return null;
   }

   public String toString() {
      return "VehicleTechnicalComponentResponse(data=" + this.getData() + ", message=" + this.message + ")";
   }

   // Always throws a NullPointerException.
   public int hashCode() {
      throw null;
   }

   /**
    * Equality compares data and message, but getData() returns null for every instance, so only
    * message can tell two responses apart.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof VehicleTechnicalComponentResponse)) {
         return false;
      } else {
         VehicleTechnicalComponentResponse that = (VehicleTechnicalComponentResponse)other;
         if (!Intrinsics.areEqual(this.getData(), that.getData())) {
            return false;
         } else {
            return Intrinsics.areEqual(this.message, that.message);
         }
      }
   }
}
