/*
 * Styles the shared toolbar with a fixed-size logo and a title, then lets a bottom navigation bar
 * switch the freegoodviews container between a list fragment and a map fragment. The selected item
 * is kept in selectedMenuId, which stops a reselected item from replacing its fragment again. It
 * is also used in onResume to mark that item as checked again. Startup selects the list item,
 * which commits the list fragment through the same listener.
 */
package ir.vallavia.driver.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ir.vallavia.driver.R;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import unnamed.FreeGoodsFragment;
import unnamed.FreeGoodsMapFragment;

public class FreeGoodsActivity extends AppCompatActivity {
    BottomNavigationView bottomNavigation;
    // The ID of the currently selected menu item in the bottom navigation bar.
    private int selectedMenuId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freegoods);
        // This converts 40 dp to pixels with rounding. At density 2.75 the result is 110 + 0.5,
        // truncated to 110. At density 1.5 it is 60.5, truncated to 60.
        int lohHeight = (int) (40 * getResources().getDisplayMetrics().density + 0.5f);
        Toolbar tbToolBar = findViewById(R.id.toolbar_header1);
        ImageView ivLogo = tbToolBar.findViewById(R.id.imgLOGO);
        ivLogo.getLayoutParams().height = lohHeight;
        ivLogo.getLayoutParams().width = lohHeight;
        tbToolBar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ivLogo.requestLayout();
        tbToolBar.requestLayout();
        tbToolBar.setBackgroundResource(R.color.appbarmain);
        TextView txtTitle = tbToolBar.findViewById(R.id.title);
        txtTitle.setTextSize(18);
        ImageView ivHeader = tbToolBar.findViewById(R.id.img_header1);
        ivHeader.setImageResource(R.drawable.report);
        txtTitle.setText(getString(R.string.consortium));
        this.bottomNavigation = findViewById(R.id.bnvFreeGoodMenu);
        // Both fragments are created once and the same instances are reused on every switch, so
        // each return to a tab shows the object built here.
        final FreeGoodsFragment freeGoodsFragment = new FreeGoodsFragment();
        final FreeGoodsMapFragment freeGoodsMapFragment = new FreeGoodsMapFragment();
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // An item is acted on only when it differs from selectedMenuId. Reselecting the
                // current item commits nothing and returns false, as does any other menu id.
                if (item.getItemId() == R.id.mnuFreeGoodsViewList && FreeGoodsActivity.this.selectedMenuId != R.id.mnuFreeGoodsViewList) {
                    FreeGoodsActivity.this.getSupportFragmentManager().beginTransaction().replace(R.id.freegoodviews, freeGoodsFragment, "list").commit();
                    selectedMenuId = R.id.mnuFreeGoodsViewList;
                    return true;
                } else if (item.getItemId() == R.id.mnuFreeGoodsViewMap && FreeGoodsActivity.this.selectedMenuId != R.id.mnuFreeGoodsViewMap) {
                    FreeGoodsActivity.this.getSupportFragmentManager().beginTransaction().replace(R.id.freegoodviews, freeGoodsMapFragment, "map").commit();
                    selectedMenuId = R.id.mnuFreeGoodsViewMap;
                    return true;
                }
                return false;
            }
        });
        // Visits the navigation's child views; nothing is changed on them.
        for (int i = 0; i < bottomNavigation.getChildCount(); i++) {
            View v = bottomNavigation.getChildAt(i);
            if (v instanceof BottomNavigationItemView) {
                final BottomNavigationItemView item = (BottomNavigationItemView) v;
            }
        }
        // set default
        bottomNavigation.getMenu().findItem(R.id.mnuFreeGoodsViewList).setChecked(true);
        // setSelectedItemId fires the listener while selectedMenuId is still -1. That is how the
        // list fragment gets its first commit and selectedMenuId gets its first value.
        bottomNavigation.setSelectedItemId(R.id.mnuFreeGoodsViewList);
    }

    @Override
    protected void onResume() {
        // A value of -1 means no item has been selected yet. Otherwise the stored item is marked
        // checked again before the activity resumes.
        if (selectedMenuId != -1)
            bottomNavigation.getMenu().findItem(selectedMenuId).setChecked(true);
        super.onResume();
    }
}
