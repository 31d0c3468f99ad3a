/*
 * Shows the plate form without a title bar; Save checks both fields, writes them as CarTag and
 * CarTagSeries through CityRepository.updateVehicle keyed by the smart number given at
 * construction, then closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import ir.vallavia.driver.R;

/**
 * Corrects the plate (tag and series) stored for the vehicle with this smart number in the
 * Vehicle table. Both parts are required.
 */
public class PlaqueDialog extends Dialog {
    private final String smartNumber;
    private final CityRepository repository = new CityRepository();

    public PlaqueDialog(Context context, String smartNumber) {
        super(context);
        this.smartNumber = smartNumber;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, or Android throws because
        // content was already added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_plaque);
        final EditText carTagInput = findViewById(R.id.txtPlaqueCarTag);
        final EditText seriesInput = findViewById(R.id.txtPlaqueSeries);
        Button btnSave = findViewById(R.id.btnPlaqueSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag needs at least three characters and the series at least one: "12" with
                // any series shows the toast, while "123" with "45" is saved. After the toast the
                // dialog stays open so the driver can correct the fields.
                if (carTagInput.length() < 3 || seriesInput.length() == 0) {
                    Toast.makeText(getContext(), getContext().getString(R.string.pleasefill), Toast.LENGTH_SHORT).show();
                    return;
                }
                ContentValues values = new ContentValues();
                values.put("CarTag", carTagInput.getText().toString());
                values.put("CarTagSeries", seriesInput.getText().toString());
                repository.updateVehicle(values, smartNumber);
                dismiss();
            }
        });
    }
}
