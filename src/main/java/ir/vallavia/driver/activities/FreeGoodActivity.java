/*
 * Shows one goods fragment in mainContainer, picked by the "type" extra of the launching Intent,
 * and closes when Back is pressed.
 */
package ir.vallavia.driver.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import ir.vallavia.driver.R;
import unnamed.CompletedGoodsFragment;
import unnamed.FreeGoodsFragment;
import unnamed.ReservationFragment;

public class FreeGoodActivity extends AppCompatActivity {
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_good);
        fragmentManager = getSupportFragmentManager();
        // The launching Intent must carry extras. A missing "type" key reads as 0 and shows
        // FreeGoodsFragment. Values other than 0, 1 and 2 leave the container empty.
        int type = getIntent().getExtras().getInt("type");
        switch (type) {
            case 2:
                fragmentManager.beginTransaction().replace(R.id.mainContainer, new CompletedGoodsFragment()).commit();
                break;
            case 0:
                fragmentManager.beginTransaction().replace(R.id.mainContainer, new FreeGoodsFragment()).commit();
                break;
            case 1:
                fragmentManager.beginTransaction().replace(R.id.mainContainer, new ReservationFragment()).commit();
                break;
        }
        Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
