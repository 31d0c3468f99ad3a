/*
 * Text view that, once at construction, tints the part of its initial text after the first space
 * with the primary colour; text set later keeps a single colour.
 */
package ir.vallavia.driver.customviews;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ir.vallavia.driver.R;

import androidx.core.content.ContextCompat;

public class TwoColorTextView extends AppCompatTextView {
    public TwoColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        colorizeSecondPart();
    }

    // colours everything after the first space with the primary colour
    private void colorizeSecondPart(){
        // For "Total 500" the space is at index 5, so indices 6 to 9 are tinted. With no space,
        // indexOf gives -1 and the whole text is tinted.
        Spannable word = new SpannableString(getText());
        word.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimary)),
                getText().toString().indexOf(" ") + 1, getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(word);
    }
}
