/*
 * Full-screen dialog that lists previously saved filters and reports the one the user taps. It
 * reads a single preference string, splits it into JSON pieces, turns each piece into a RecordBean
 * with Gson, and hands the list to a HistoryFilterAdapter. Selecting an item forwards it to the
 * caller's listener and closes the dialog. A message is shown instead when no piece parsed.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import ir.vallavia.driver.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HistoryFilterDialog extends Dialog {
    private RecyclerView recyclerView;
    private Button button;
    private LinearLayout linearLayout;

    public HistoryFilterDialog(Context context, FilterClickListener listener) {
        super(context);
        setContentView(R.layout.dialog_history_filter);
        Window window = getWindow();
        Objects.requireNonNull(window);
        // The transparent window and decor backgrounds, together with the MATCH_PARENT layout, let
        // the content layout draw its own frame across the whole screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        recyclerView = findViewById(R.id.rec_old_filter);
        button = findViewById(R.id.button);
        linearLayout = findViewById(R.id.lil_msg_empty);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The selection is forwarded before dismissing, so the caller receives the filter while
        // the dialog is still showing.
        HistoryFilterAdapter adapter = new HistoryFilterAdapter(getContext(), new FilterClickListener() {
            @Override
            public void onFilterSelected(RecordBean Data) {
                listener.onFilterSelected(Data);
                dismiss();

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        List<RecordBean> mArticles = new ArrayList<>();
        // Saved filters are stored as JSON strings joined by "//"
        String old = AppPreferences.getInstance().getString("filterFreeGoods", "");
        // An unset preference gives the default empty string, which splits into one empty piece.
        // Gson parses that piece to null, and the check below skips it.
        String[] arrayOld = old.split("//");
        RecordBean recordBean = new RecordBean();
        Gson gson = new Gson();
        for (String str:
                arrayOld) {
            // A piece that is not valid JSON for RecordBean makes Gson throw. Nothing here catches
            // that, so construction of the dialog is aborted.
            recordBean = gson.fromJson(str, RecordBean.class);
            if (recordBean != null) {
                mArticles.add(recordBean);
            }
        }
        adapter.setItems(mArticles);

        if (mArticles.size() > 0) {
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
        }

    }


}
