/*
 * Shows a remote web form inside a WebView, trimmed down to its captcha image, while native fields
 * collect the captcha answer and one identifier. The identifier's form field name, length rules
 * and submit script depend on the offence type passed in the intent extras. onCreate sets up the
 * fields for that type and loads the matching page. A WebViewClient then uses the captchaSubmitted
 * and pageLoaded flags to decide, on each finished load, whether to isolate the captcha, isolate
 * the result area, or just reset a flag. The submit button injects the typed values and the type's
 * submit script, and the restart button reloads the form and clears both flags.
 */
package ir.vallavia.driver.activities;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;

import ir.vallavia.driver.R;
import unnamed.AppConfig;
import unnamed.AppUtils;

public class OffenceActivity extends AppCompatActivity {

    /**
     * Set only by the submit button and cleared only by the restart button, so onPageFinished can
     * tell the form page from the pages that load after submission.
     */
    private boolean captchaSubmitted = false;
    /**
     * Marks that the current phase's page has already been rearranged. For the offence type it is
     * also reset to false to skip one load after submission.
     */
    private boolean pageLoaded = false;
    /**
     * JavaScript run in the page after the two field values are filled in. It differs per type
     * because each page submits its form differently.
     */
    private String submitScript;
    /**
     * Preferences key under which the last identifier for this type is stored, so each type
     * remembers its own value.
     */
    private String preferenceKey;
    /**
     * Element id in the remote page that receives the identifier; it is spliced into a jQuery
     * selector as '#' plus this name.
     */
    private String formFieldName;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offense);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final WebView rahvarWebview = (WebView) findViewById(R.id.rahvarWebview);
        final Button btnSubmitCaptcha = (Button) findViewById(R.id.btnSubmitCaptcha);
        FloatingActionButton btnFromFirst = (FloatingActionButton) findViewById(R.id.btnFromFirst);

        // Shown before the first load and again on submit, and dismissed only from onPageFinished
        // once a page has been rearranged.
        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.progressdialog);
        progressDialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

        final TextInputEditText txtCaptcha = (TextInputEditText) findViewById(R.id.txtCaptcha);
        final TextInputLayout txtCaptchaParent = (TextInputLayout) findViewById(R.id.txtCaptchaParent);

        final TextInputEditText txtFacInfo = (TextInputEditText) findViewById(R.id.txtFacInfo);
        final TextInputLayout txtFacInfoParent = (TextInputLayout) findViewById(R.id.txtFacInfoParent);

        // Built once and anchored to the submit button, then shown whenever validation in the
        // submit handler fails.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.btnSubmitCaptcha), getString(R.string.pleasefill), Snackbar.LENGTH_SHORT);
        TextView snackText = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        snackText.setTypeface(AppConfig.typeface);
        snackText.setTextColor(Color.WHITE);

        TextView title = (TextView) findViewById(R.id.FacTitle);
        title.setTypeface(AppConfig.typeface);

        btnSubmitCaptcha.setTypeface(AppConfig.typeface);
        txtCaptchaParent.setTypeface(AppConfig.typeface);
        txtFacInfoParent.setTypeface(AppConfig.typeface);

        // The intent must carry extras, because getExtras() is dereferenced directly. The byte
        // selects which of the three branches below configures the screen.
        final byte offenceType = getIntent().getExtras().getByte(AppConfig.offenceTypeExtra);

        // Offence identifiers are numeric and capped at 8 characters. The submit check later
        // requires exactly 8, so the cap and the check together allow only full-length input.
        if (offenceType == AppUtils.OFFENCE_TYPE_OFFENSE) {

                submitScript = "send();";
                preferenceKey = "LAST_OFFENCE";
                formFieldName = "hashtraghami";
                title.setText(getString(R.string.btnOffense));
                txtFacInfo.setInputType(InputType.TYPE_CLASS_NUMBER);
                txtFacInfo.setFilters(new InputFilter[] {
                        new InputFilter.LengthFilter(8),
                });
                txtFacInfoParent.setHint(getString(R.string.hintOffence));

        } else if (offenceType == AppUtils.OFFENCE_TYPE_NEGATIVE_NUMBER) {

                submitScript = "$('#search').click();";
                preferenceKey = "LAST_NEGATIVE";
                formFieldName = "shomare_govahiname";
                title.setText(getString(R.string.btnNegativeNumber));
                txtFacInfo.setInputType(InputType.TYPE_CLASS_NUMBER);
                txtFacInfo.setFilters(new InputFilter[] {
                        new InputFilter.LengthFilter(20),
                });
                txtFacInfoParent.setHint(getString(R.string.hintNegative));

        } else if (offenceType == AppUtils.OFFENCE_TYPE_ACCIDENT) {

                submitScript = "$('#submit').click();";
                preferenceKey = "LAST_VIN";
                formFieldName = "vin";
                title.setText(getString(R.string.btnAccident));
                // Accident identifiers are up to 17 characters and are forced to upper case both
                // by the filter and by the keyboard flag.
                txtFacInfo.setFilters(new InputFilter[] {
                        new InputFilter.LengthFilter(17),
                        new InputFilter.AllCaps()
                });
                txtFacInfo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                txtFacInfoParent.setHint(getString(R.string.hintAccident));

        }

        getSupportActionBar().setTitle(AppUtils.createTypefaceText(getSupportActionBar().getTitle().toString()));

        // Prefills the identifier from the last successful lookup of this type, or empty if none
        // was stored.
        txtFacInfo.setText(AppConfig.preferences.getString(preferenceKey, ""));

        progressDialog.setMessage(getString(R.string.waiting));
        progressDialog.show();

        // JavaScript must be enabled because every page change below is injected as javascript:
        // URLs that call the page's own $ function.
        rahvarWebview.getSettings().setJavaScriptEnabled(true);
        // Wide viewport, overview mode and a scale of 1 together make the page start zoomed out to
        // fit the view width.
        rahvarWebview.getSettings().setLoadWithOverviewMode(true);
        rahvarWebview.getSettings().setUseWideViewPort(true);
        rahvarWebview.setInitialScale(1);

        rahvarWebview.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {

                // State machine: with both flags false this is the freshly loaded form page. Every
                // element in the body is hidden and only the captcha image is re-appended,
                // centered.
                if (!captchaSubmitted && !pageLoaded) {

                    // First load: show only the captcha image
                    view.loadUrl(
                            "javascript:(function() {" +
                                    "element = $('#capimg'); $('body').children().hide(); $('body').css('text-align', 'center').append(element);" +
                                    "})()"
                    );

                    view.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    pageLoaded = true;

                } else if (captchaSubmitted && (!pageLoaded || offenceType != AppUtils.OFFENCE_TYPE_OFFENSE)){

                    // Result page: keep only the result area
                    if (offenceType == AppUtils.OFFENCE_TYPE_OFFENSE) {

                        // The print area is cloned rather than moved, so hiding the body's
                        // original children does not hide the copy.
                        view.loadUrl(
                                "javascript:(function() {" +
                                        "$('.pagewatermark').hide();element = $('#PrintArea').clone(); $(element).find('iframe').hide();$('body').children().hide(); $('body').css('text-align', 'center').append(element);$('.btn-primary').not('#pay').hide();$('input[name=Button1]').hide();$('.row').removeClass('gray');" +
                                        "})()"
                        );

                    } else if (offenceType == AppUtils.OFFENCE_TYPE_NEGATIVE_NUMBER) {

                        view.loadUrl(
                                "javascript:(function() {" +
                                        "err = $('#captchaerror').clone();img = $('#backImage').clone();items = $('saveditems').clone();$('body').children().hide();$(err).find('input').hide();$('body').css({'text-align':'center'}).append(img, items, err);$(items).css({'top':'0', 'left':'0','position':'fixed'});" +
                                        "})()"
                        );

                    } else if (offenceType == AppUtils.OFFENCE_TYPE_ACCIDENT) {

                        view.loadUrl(
                                "javascript:(function() {" +
                                        "element = $('#PrintArea').clone();$('body').children().hide(); $('body').css('text-align', 'center').append(element);$('input[name=Button1]').hide();" +
                                        " })()"
                        );

                    }

                    rahvarWebview.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    pageLoaded =true;

                    // The identifier is saved only once a result page has loaded, so a value
                    // entered but never submitted is not remembered.
                    AppConfig.preferences.edit().putString(preferenceKey, txtFacInfo.getText().toString()).apply();

                } else if (offenceType == AppUtils.OFFENCE_TYPE_OFFENSE) {

                    // Also reached before submission if the offence page finishes loading again,
                    // which makes the next load be treated as the first load.
                    pageLoaded = false;

                }
            }
        });

        if (offenceType == AppUtils.OFFENCE_TYPE_OFFENSE) {

            rahvarWebview.loadUrl("http://estelam.rahvar120.ir/index.jsp?pageid=2371666");

        } else if (offenceType == AppUtils.OFFENCE_TYPE_NEGATIVE_NUMBER) {

            rahvarWebview.loadUrl("http://estelam.rahvar120.ir/index.jsp?pageid=395");

        } else if (offenceType == AppUtils.OFFENCE_TYPE_ACCIDENT) {

            rahvarWebview.loadUrl("http://estelam.rahvar120.ir/index.jsp?pageid=2554");

        }

        btnSubmitCaptcha.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Both fields must be non-empty. For the offence type the identifier must also be
                // exactly 8 characters; for example, 7 digits shows the snackbar instead of
                // submitting.
                if (!(txtCaptcha.getText().toString().length() == 0) && !(txtFacInfo.getText().length() == 0) &&
                        ((txtFacInfo.getText().length() == 8) || (offenceType != AppUtils.OFFENCE_TYPE_OFFENSE))) {

                    progressDialog.show();
                    // JSONObject.quote turns each typed value into a quoted, escaped JavaScript
                    // string literal before it is spliced into the script. The field values are
                    // set first, then submitScript runs.
                    rahvarWebview.loadUrl("javascript:(function(){$('#capcha').val(" + JSONObject.quote(txtCaptcha.getText().toString()) + ");$('#" + formFieldName +"').val(" + JSONObject.quote(txtFacInfo.getText().toString()) + ");"+ submitScript +"})()");
                    // The WebView stays hidden until onPageFinished shows it on the result page.
                    // The input controls are hidden as well, so a second submit is impossible
                    // until a restart.
                    rahvarWebview.setVisibility(View.GONE);

                    captchaSubmitted = true;
                    btnSubmitCaptcha.setVisibility(View.GONE);
                    txtCaptchaParent.setVisibility(View.GONE);
                    txtFacInfo.setVisibility(View.GONE);
                    txtFacInfoParent.setVisibility(View.GONE);

                } else {

                    snackbar.show();

                }

            }
        });

        // Reloads the form page for the same type and clears both flags, so the next finished load
        // goes through the captcha branch again. The captcha text is cleared, but the identifier
        // is kept.
        btnFromFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                rahvarWebview.setVisibility(View.GONE);

                if (offenceType == AppUtils.OFFENCE_TYPE_OFFENSE) {

                    rahvarWebview.loadUrl("http://estelam.rahvar120.ir/index.jsp?pageid=2371666");

                } else if (offenceType == AppUtils.OFFENCE_TYPE_NEGATIVE_NUMBER) {

                    rahvarWebview.loadUrl("http://estelam.rahvar120.ir/index.jsp?pageid=395");

                } else if (offenceType == AppUtils.OFFENCE_TYPE_ACCIDENT) {

                    rahvarWebview.loadUrl("http://estelam.rahvar120.ir/index.jsp?pageid=2554");

                }

                captchaSubmitted = false;
                pageLoaded = false;

                btnSubmitCaptcha.setVisibility(View.VISIBLE);
                txtCaptchaParent.setVisibility(View.VISIBLE);
                txtFacInfo.setVisibility(View.VISIBLE);
                txtFacInfoParent.setVisibility(View.VISIBLE);
                txtCaptcha.setText("");

            }
        });

    }
}
