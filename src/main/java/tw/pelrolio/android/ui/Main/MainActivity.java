package tw.pelrolio.android.ui.Main;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.storage.AppConfig;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;

/**
 * 首页
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        setSupportActionBar(toolbar);
        setTitle(AppConfig.getInstance().getCommName("智管家"));
    }
}
