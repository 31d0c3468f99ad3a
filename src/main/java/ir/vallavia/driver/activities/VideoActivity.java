/*
 * Shows the video category fragment in a container under a header with a fixed title and icon. The
 * back button uses the shared static counter AppUtils.selectedId to decide its action. When the
 * counter is zero the screen finishes. Otherwise one back-stack entry is popped and the counter is
 * lowered.
 */
package ir.vallavia.driver.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import ir.vallavia.driver.R;

import unnamed.VideoCategoryFragment;
import unnamed.AppUtils;

public class VideoActivity extends androidx.appcompat.app.AppCompatActivity {

    Button backButton, submitButton;
    FrameLayout container;
    TextView titleView;
    ImageView headerImage;

    FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video);

        backButton = findViewById(R.id.btnBack);
        submitButton = findViewById(R.id.btnSubmit);
        container = findViewById(R.id.lyContainer);
        titleView = findViewById(R.id.title);
        headerImage = findViewById(R.id.img_header1);

        titleView.setText(getString(R.string.NaverAcademy));
        headerImage.setImageResource(R.drawable.ic_academy_white);

        fragmentManager = getSupportFragmentManager();

        // Reset because the static counter may still hold a value from another screen. On
        // recreation the restored fragments keep it.
        if (savedInstanceState == null) {
            AppUtils.selectedId = 0;

            // The category fragment is placed without a back-stack entry, so it is the base that a
            // zero count points to.
            fragmentManager.beginTransaction().replace(container.getId(), new VideoCategoryFragment()).commit();
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any nonzero value, negative ones included, pops the back stack and lowers the
                // counter further.
                if (AppUtils.selectedId == 0) {
                    finish();
                } else {
                    fragmentManager.popBackStack();
                    AppUtils.selectedId--;
                }

            }
        });
    }

}
