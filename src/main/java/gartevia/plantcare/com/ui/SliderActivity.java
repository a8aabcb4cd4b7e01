/*
 * Runs a five-panel walkthrough inside one layout, with the status bar recoloured. Panel one is
 * shown first. Next buttons exist on panels one to four, and each makes the following panel
 * visible and the other four invisible. Each of the five skip buttons closes the activity. Which
 * panel is showing lives only in the panels' visibility, so no index or other state is kept.
 */
package gartevia.plantcare.com.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import gartevia.plantcare.com.R;

public class SliderActivity extends AppCompatActivity {

    /**
     * The five panels in display order. The one that is VISIBLE is the current step.
     */
    RelativeLayout rlSlider01, rlSlider02, rlSlider03, rlSlider04, rlSlider05;
    /**
     * Four next buttons for panels one to four, since the last panel has none, and five skip
     * buttons, one per panel.
     */
    Button btnNext01, btnNext02, btnNext03, btnNext04, btnSkip01, btnSkip02, btnSkip03, btnSkip04, btnSkip05;

    //region Lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wellcome_activity);
        // Independent of setViews, so the two calls can run in either order.
        changeStatusBarColor();
        setViews();

    }
    //endregion

    //region METHODS
    private void changeStatusBarColor() {
        // Window.setStatusBarColor exists only from Android API level 21, so this method assumes
        // at least that level.
        Window window = this.getWindow();
        // let the window draw the system bar backgrounds:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    private void setViews() {

        // Each cast assumes the id names a view of that type in wellcome_activity. A missing id
        // gives null, and the setOnClickListener calls below would then throw.
        this.rlSlider01 = (RelativeLayout) findViewById(R.id.slider01);
        // Only panel one is made visible here. Panels two to five keep the visibility the layout
        // gives them until a Next button is pressed.
        this.rlSlider01.setVisibility(View.VISIBLE);

        this.rlSlider02 = (RelativeLayout) findViewById(R.id.slider02);
        this.rlSlider03 = (RelativeLayout) findViewById(R.id.slider03);
        this.rlSlider04 = (RelativeLayout) findViewById(R.id.slider04);
        this.rlSlider05 = (RelativeLayout) findViewById(R.id.slider05);

        this.btnNext01 = (Button) findViewById(R.id.btn_next1);
        this.btnNext02 = (Button) findViewById(R.id.btn_next2);
        this.btnNext03 = (Button) findViewById(R.id.btn_next3);
        this.btnNext04 = (Button) findViewById(R.id.btn_next4);

        this.btnSkip01 = (Button) findViewById(R.id.btn_skip1);
        this.btnSkip02 = (Button) findViewById(R.id.btn_skip2);
        this.btnSkip03 = (Button) findViewById(R.id.btn_skip3);
        this.btnSkip04 = (Button) findViewById(R.id.btn_skip4);
        this.btnSkip05 = (Button) findViewById(R.id.btn_skip5);

        // Each Next listener names its target panel and sets all four others INVISIBLE, so exactly
        // one panel shows after any press. INVISIBLE, unlike GONE, keeps the hidden panels' space
        // in the layout.
        btnNext01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlSlider02.setVisibility(View.VISIBLE);
                rlSlider01.setVisibility(View.INVISIBLE);
                rlSlider03.setVisibility(View.INVISIBLE);
                rlSlider04.setVisibility(View.INVISIBLE);
                rlSlider05.setVisibility(View.INVISIBLE);
            }
        });
        btnNext02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlSlider03.setVisibility(View.VISIBLE);
                rlSlider01.setVisibility(View.INVISIBLE);
                rlSlider02.setVisibility(View.INVISIBLE);
                rlSlider04.setVisibility(View.INVISIBLE);
                rlSlider05.setVisibility(View.INVISIBLE);
            }
        });
        btnNext03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlSlider04.setVisibility(View.VISIBLE);
                rlSlider01.setVisibility(View.INVISIBLE);
                rlSlider02.setVisibility(View.INVISIBLE);
                rlSlider03.setVisibility(View.INVISIBLE);
                rlSlider05.setVisibility(View.INVISIBLE);
            }
        });
        // The calls here come in a different order from the other listeners, but the result is the
        // same: panel five alone is visible.
        btnNext04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlSlider05.setVisibility(View.VISIBLE);
                rlSlider01.setVisibility(View.INVISIBLE);
                rlSlider03.setVisibility(View.INVISIBLE);
                rlSlider04.setVisibility(View.INVISIBLE);
                rlSlider02.setVisibility(View.INVISIBLE);
            }
        });
        // None of the skip buttons calls setResult, so a caller that started this activity for a
        // result receives RESULT_CANCELED.
        btnSkip01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSkip02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSkip03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSkip04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // On panel five this button is the only way out besides the system back action, because
        // that panel has no Next button.
        btnSkip05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    //endregion
}
