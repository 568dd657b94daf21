/*
 * Dialog-style screen for entering the value of one check line, either as typed text or by picking
 * one of two buttons. onCreate injects views and hands the launching Intent to InputPresenterImpl,
 * which is expected to configure the screen through the view setters (title, hint, input type,
 * which of the two layouts is visible). Every button press is passed to presenter.submitResult,
 * and the outcome comes back through showMsg or setResult. setResult returns the line id and value
 * under the taskLineId and value keys, then finishes.
 */
package tw.pelrolio.android.ui.Equipment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritario.mysnackbar.TSnackbar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.ui.Equipment.presenter.InputPresenter;
import tw.pelrolio.android.ui.Equipment.presenter.impl.InputPresenterImpl;
import tw.pelrolio.android.ui.Equipment.view.EquipmentInputView;

@ContentView(R.layout.layout_equipment_line_dialog)
public class EquipmentLineDialogActivity extends Activity implements EquipmentInputView {

    public static final String param = "EquipmentLineBean";

    /* 检查项参数 */
    public static final String value = "Value";

    /* 检查项id */
    public static final String taskLineId = "TaskLineId";

    @ViewInject(R.id.tv_title)              //标题
    private TextView tvTitle;

    @ViewInject(R.id.et_input)              //输入的内容
    private EditText etInput;

    @ViewInject(R.id.btn_true)              //输入类型为选择判断时正确的按钮
    private Button btnTrue;

    @ViewInject(R.id.btn_false)             //输入类型为选择判断时不正确的按钮
    private Button btnFalse;

    @ViewInject(R.id.ll_inputtype_input)    //输入类型为输入时的布局
    private LinearLayout llInputType;

    @ViewInject(R.id.ll_inputtype_select)   //输入类型为选择时的布局
    private LinearLayout llInputSelect;

    /**
     * Snackbar parent; filled lazily by the first showMsg call and reused after that.
     */
    public ViewGroup viewGroup;

    /* V绑定 */
    private InputPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        initPresenter();
    }

    /**
     * 初始化绑定
     */
    private void initPresenter() {
        presenter = new InputPresenterImpl(this);
        presenter.handleIntent(this.getIntent());
    }

    @Override
    public void initWindow() {
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A touch outside the window does not close it, so the screen is left only through a
        // result or the back key.
        setFinishOnTouchOutside(false);
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @Event(value = {R.id.btn_true, R.id.btn_false, R.id.btn_ok})
    private void click(View view) {
        // Stays empty if the view id matches no case; for btn_ok it is whatever was typed, which
        // may also be empty.
        String value = "";
        switch (view.getId()) {
            case R.id.btn_true: {
                // The submitted value is the button's own label, so the labels set by
                // setBtnTrueText and setBtnFalseText are exactly what gets saved.
                value = btnTrue.getText().toString();
                break;
            }
            case R.id.btn_false: {
                value = btnFalse.getText().toString();
                break;
            }
            case R.id.btn_ok: {
                value = etInput.getText().toString();
                break;
            }
        }

        presenter.submitResult(value);
    }

    @Override
    public void setEtInputHintText(String hintText) {
        etInput.setHint(hintText);
    }

    @Override
    public void setEtInputType(int inputType) {
        etInput.setInputType(inputType);
    }

    @Override
    public void setBtnTrueText(String trueValue) {
        btnTrue.setText(trueValue);
    }

    @Override
    public void setBtnFalseText(String falseValue) {
        btnFalse.setText(falseValue);
    }

    @Override
    public void setSelectViewVisible(int visible) {
        llInputSelect.setVisibility(visible);
    }

    @Override
    public void setInputViewVisible(int visible) {
        llInputType.setVisibility(visible);
    }

    @Override
    public void setTvTitleText(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void showMsg(String msg) {
        if (viewGroup == null){
            // Uses the root of the content view as the snackbar's parent.
            viewGroup=(ViewGroup)findViewById(android.R.id.content).getRootView();
        }
        TSnackbar.make(viewGroup,msg,TSnackbar.LENGTH_SHORT, 0).show();
    }

    @Override
    public void setResult(String lineId, String lineValue) {
        // Inside this method, value and taskLineId refer to the static key constants, not to the
        // local in click.
        Intent resultIntent = new Intent(this,EquipmentLineActivity.class);
        resultIntent.putExtra(value, lineValue);
        resultIntent.putExtra(taskLineId, lineId);
        // This calls the platform setResult(int, Intent). The overload here only adds the two
        // extras and then finishes.
        setResult(Activity.RESULT_OK, resultIntent);
        this.finish();
    }

}
