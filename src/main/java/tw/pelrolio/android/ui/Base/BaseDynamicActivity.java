/*
 * Activity base that, right after the parent's onCreate, loads the OpenSans regular and light
 * fonts from assets into protected fields for subclasses to apply to their views.
 */
package tw.pelrolio.android.ui.Base;

import android.graphics.Typeface;
import android.os.Bundle;

import com.taltarix.android.base.activity.BaseActivity;

public class BaseDynamicActivity extends BaseActivity {

    protected Typeface regularTypeface;
    protected Typeface lightTypeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        regularTypeface=Typeface.createFromAsset(getAssets(),"OpenSans-Regular.ttf");
        lightTypeface=Typeface.createFromAsset(getAssets(),"OpenSans-Light.ttf");
    }
}
