/*
 * Hosts a stack of fragments in one container, starting from a turn list. The shared static
 * counter AppUtils.selectedId counts fragments pushed on top of that list. Both the toolbar back
 * button and the system back key pop one back-stack entry per press and lower the counter, and
 * they finish the screen once the counter is zero. The header image button closes the screen at
 * once.
 */
package ir.vallavia.driver.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import ir.vallavia.driver.R;

import unnamed.MyTurnListFragment;
import unnamed.AppUtils;

public class TurnsActivity extends androidx.appcompat.app.AppCompatActivity {

    Button btnBack;

    /**
     * Routes the system back key through btnBack, so it follows the counter rules below instead of
     * the default back-stack handling.
     */
    @Override
    public void onBackPressed() {
        btnBack.performClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_turn);

        btnBack = findViewById(R.id.btnBack);
        Toolbar materialAppBar = findViewById(R.id.toolbar_header1);

        TextView headerTitle = materialAppBar.findViewById(R.id.title);
        ImageView imgHeader = materialAppBar.findViewById(R.id.img_header1);

        imgHeader.setImageResource(R.drawable.megaphone_white);
        headerTitle.setText(getString(R.string.add_goods));

        // selectedId is static and shared with other screens, so it is reset here to stop a
        // leftover count from carrying over. On recreation the restored fragments keep it.
        if (savedInstanceState == null)
            AppUtils.selectedId = 0;

        final FragmentManager fm = getSupportFragmentManager();

        // Pops one pushed fragment per press; finishes once none are left
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If the counter is below zero, neither branch matches and the press does nothing.
                if (AppUtils.selectedId > 0) {
                    fm.popBackStack();
                    AppUtils.selectedId--;

                } else if (AppUtils.selectedId == 0) {
                    finish();
                }
            }
        });

        // The first fragment is added only on a fresh start. On recreation the FragmentManager
        // restores it, and adding it again would place a second copy. It is not put on the back
        // stack, so it stays as the base that the counter counts from.
        if (savedInstanceState == null)
            fm.beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                    android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                    .replace(R.id.lyContainer, new MyTurnListFragment()).commit();

        // Closes the screen at once, without regard to how many fragments are stacked.
        ImageButton imgBack = findViewById(R.id.btn_back);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}
