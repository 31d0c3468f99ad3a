package unnamed;

import android.app.Activity;

import retrofit2.Call;

/**
 * Confirms the reservation of an international load (see ReservePaymentDialog): the fee shown is
 * the load's commission, paid from the driver's wallet; the reservation goes with
 * addReservedInternationalGood.
 */
public class ConfirmPaymentDialog extends ReservePaymentDialog {

    public ConfirmPaymentDialog(Activity activity, long reserveFee, ReserveRequest request, String message, String carCount) {
        super(activity, reserveFee, request, message, carCount);
    }

    @Override
    protected Call<ApiResponse> reserve(ReserveRequest request, int count) {
        return RetrofitClient.getClient().create(TransportApi.class).addReservedInternationalGood("YOUR_API_USER", "YOUR_API_KEY",
                AppUtils.getMobile(), AppUtils.getToken(), request.getLoadId(), request.getDescription(),
                request.getPrice(), null, 0, null, null, request.getVehicleCapacity(), count, null, null);
    }
}
