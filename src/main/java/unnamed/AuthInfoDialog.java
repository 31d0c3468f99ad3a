package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import ir.vallavia.driver.R;
import ir.vallavia.driver.activities.FormAuthActivity;

/**
 * Tells a driver whose identity is not yet verified that some services need it, and opens the
 * verification form with the stored national code.
 */
public class AuthInfoDialog extends Dialog {

    public AuthInfoDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_auth_info);

        Button authButton = findViewById(R.id.btnAuthNow);
        Button laterButton = findViewById(R.id.btnAuthLater);

        authButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No isAuth extra: the form loads the profile from the server and asks for the
                // rest.
                Intent intent = new Intent(getContext(), FormAuthActivity.class);
                intent.putExtra("melliCode", new AllocationPresenterFactory().getUserInfo().getMelliCode());
                getContext().startActivity(intent);
                dismiss();
            }
        });
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
