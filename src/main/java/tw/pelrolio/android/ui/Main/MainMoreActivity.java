/*
 * Empty activity that takes all of its behaviour from BaseActivity and adds nothing.
 */
package tw.pelrolio.android.ui.Main;

import com.taltarix.android.base.activity.BaseActivity;

public class MainMoreActivity extends BaseActivity {
}
