/*
 * Shows a numeric stepper: a minus button, a text field and a plus button, with the value kept
 * between minValue and maxValue and shown with two decimals. Pressing and holding a button starts
 * a background timer that posts a message every 100 ms. The Handler turns each message into a step
 * by re-reading the text and calling setValue, which writes new text. The text watcher then trims
 * the typed input, parses it and clamps it by rewriting the text. Once the text settles inside the
 * bounds, it stores value, swaps the button images and notifies every registered listener.
 */
package tw.pelrolio.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import tw.pelrolio.android.R;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 加减控件
 */
public class AddSubtracterView extends LinearLayout {
    /*增减的值*/
    private double increaseValue = 0.1;
    /*值*/
    private double value = 1;
    /*最大值*/
    private double maxValue = 9.99;
    /*最小值*/
    private double minValue = 0;
    /*减号图片*/
    private ImageView ivSub;
    /*加号图片*/
    private ImageView ivAdd;
    /*计数器*/
    private EditText etInput;
    /*自定义控制的View*/
    private View mView;
    /*监听器*/
    private List<OnChangeListener> mListeners;
    /*定时管理*/
    private ScheduledExecutorService mScheduledExecutorService;

    public AddSubtracterView(Context context) {
        this(context, null);
    }

    public AddSubtracterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Views are looked up right after inflation because both initListener and the size code below
     * dereference them. The listeners must be attached before the closing setValue call so that
     * the watcher runs once and sets the initial button images.
     */
    public AddSubtracterView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        /*获取自定义控制*/
        mView = LayoutInflater.from(context).inflate(R.layout.layout_add_subtracter, null);
        // With a null parent the inflated root's layout attributes from XML are not applied, so
        // addView gives it this LinearLayout's default params.
        addView(mView);
        initFindView();

        /*初始化监听器*/
        initListener();

        /*读取加减按钮的尺寸*/
        if (null != attrs) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AddSubtracterView);
            // Styleable index 1 sizes the minus button and index 0 the plus button. The size is
            // read in pixels, with 40 dp as the default.
            int sub_width = (int) array.getDimension(1, dip2px(context, 40f));
            ViewGroup.LayoutParams layoutParams = ivSub.getLayoutParams();
            layoutParams.height = sub_width;
            layoutParams.width = sub_width;
            ivSub.setLayoutParams(layoutParams);
            int add_width = (int) array.getDimension(0, dip2px(context, 40f));
            ViewGroup.LayoutParams layoutParams2 = ivAdd.getLayoutParams();
            layoutParams2.height = add_width;
            layoutParams2.width = add_width;
            ivAdd.setLayoutParams(layoutParams2);
            array.recycle();
        }
        // This goes through the text watcher like any other edit: 1 becomes "1.00", it is in
        // range, and the images are set. No listener can be registered yet at this point.
        setValue(value);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        // A press starts repeated steps and a release or cancel stops them. Returning true claims
        // the gesture, which is what lets the later UP or CANCEL event reach this listener.
        ivSub.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The view id (iv_sub or iv_add) is the message code the Handler switches on.
                    updateAddOrSubtracter(v.getId());
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopAddOrSubtracter();
                }
                return true;
            }
        });
        ivAdd.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    updateAddOrSubtracter(v.getId());
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopAddOrSubtracter();
                }
                return true;
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                if (sequence.toString().contains(".")) {

                    // For example, "1.234" has its dot at index 1 and length 5, so 5 - 1 - 1 = 3 >
                    // 2 and it is cut at index 4 to "1.23". The setText call re-enters this
                    // watcher.
                    if (sequence.length() - 1 - sequence.toString().indexOf(".") > 2) {//控制只能输入两位小数
                        sequence = sequence.toString().subSequence(0, sequence.toString().indexOf(".") + 3);
                        etInput.setText(sequence);
                        etInput.setSelection(sequence.length());//将光标设置到最后
                    }

                } else {

                    // A string with no dot is capped at eight characters, so "123456789" becomes
                    // "12345678".
                    if (sequence.length() > 8) {//控制只能输入8位整数

                        etInput.setText(sequence.subSequence(0, 8));
                        etInput.setSelection(8);
                    }

                }

                // A lone "." becomes "0." and the cursor is placed after the dot.
                if (sequence.toString().trim().equals(".")) {                      //如果第一个数字为.则前面补零
                    sequence = "0" + sequence;
                    etInput.setText(sequence);
                    etInput.setSelection(2);
                }

                if (sequence.toString().startsWith("0") && sequence.toString().trim().length() > 1) {//如果第一个数字为0，且第二个不为点，则只允许第一位为0，其他舍弃

                    // "05" is cut back to "0", while "0.5" is kept because its second character is
                    // the dot.
                    if (!sequence.toString().substring(1, 2).equals(".")) {
                        etInput.setText(sequence.subSequence(0, 1));
                        etInput.setSelection(1);
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                DecimalFormat df = new DecimalFormat("#0.00");
                final String oldVelue = editable.toString();
                // Empty text counts as 0, and text that fails to parse also leaves 0. So clearing
                // the field with minValue at 0 stores 0 and notifies listeners while the field
                // stays empty.
                final String newValue = CommonUtils.isStringEmpty(oldVelue) ? "0" : oldVelue;
                double newDoubleValue = 0;
                try {
                    newDoubleValue = Double.parseDouble(newValue);
                } catch (NumberFormatException e) {

                }
                value = newDoubleValue;
                String formerValue = df.format(value);
                // Clamping rewrites the text, which re-enters this method synchronously, so value
                // ends at the bound. For example, 9.99 + 0.1 gives "10.09", which is replaced by
                // "9.99", and that second pass notifies the listeners with 9.99.
                if (value < minValue) {
                    /*最小值限制*/
                    etInput.setText(df.format(minValue));
                } else if (value > maxValue) {
                    /*最大值限制*/
                    etInput.setText(df.format(maxValue));
                } else if (!formerValue.equals(df.format(newDoubleValue))) {
                    etInput.setText(df.format(newDoubleValue));
                } else {
                    // The comparison is exact. It matches after clamping because the formatted
                    // bound parses back to the same double.
                    if (value == minValue) {
                        ivSub.setImageResource(R.mipmap.add_subtracter_sub_2);
                    } else {
                        ivSub.setImageResource(R.mipmap.add_subtracter_sub_1);
                    }
                    if (value == maxValue) {
                        ivAdd.setImageResource(R.mipmap.add_subtracter_add_2);
                    } else {
                        ivAdd.setImageResource(R.mipmap.add_subtracter_add_1);
                    }
                    // Listeners hear only in-range values and are not called on the passes that
                    // rewrite out-of-range text. Each listener added is called, including any
                    // added twice.
                    if (mListeners != null) {
                        for (OnChangeListener listener : mListeners) {
                            listener.onValueChange(value);
                        }
                    }
                }
            }
        });
    }

    /*控制计数增加*/
    private void updateAddOrSubtracter(final int vid) {
        // Any running timer is stopped first, so a second press never leaves an earlier executor
        // posting steps.
        stopAddOrSubtracter();
        mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();

        // The initial delay of 0 gives one step at once on press, then another every 100 ms while
        // the button is held. The task runs on the executor's thread, so it only posts a Message
        // and never touches views.
        mScheduledExecutorService.scheduleWithFixedDelay(new Runnable() {

            @Override
            public void run() {
                Message msg = new Message();
                msg.what = vid;
                mHandler.sendMessage(msg);
            }
        }, 0, 100, TimeUnit.MILLISECONDS);
    }

    /**
     * Shutdown stops further periodic runs, but messages already queued in the Handler are still
     * applied.
     */
    private void stopAddOrSubtracter() {
        if (mScheduledExecutorService != null) {
            mScheduledExecutorService.shutdown();
            mScheduledExecutorService = null;
        }
    }

    /**
     * Created during construction, so it binds to the looper of the thread building the view, and
     * every step runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Each step starts from the current text, not from the value field. For example,
            // "1.00" plus 0.1 gives 1.1, which setValue writes as "1.10".
            switch (msg.what) {
                case R.id.iv_sub:
                    String subVelue = etInput.getText().toString();
                    double subV = 0;
                    try {
                        subV = Double.parseDouble(subVelue);
                    } catch (NumberFormatException e) {

                    }
                    // If the text does not parse, the base is 0, so 0 - 0.1 = -0.1, which the
                    // watcher clamps up to minValue.
                    setValue(subV - increaseValue);
                    break;
                case R.id.iv_add:
                    String addVelue = etInput.getText().toString();
                    double addV = 0;
                    try {
                        addV = Double.parseDouble(addVelue);
                    } catch (NumberFormatException e) {

                    }
                    setValue(addV + increaseValue);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 添加监听器
     */
    public void addOnChangeListener(OnChangeListener listener) {
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        mListeners.add(listener);
    }

    /**
     * 移除所有监听器
     */
    public void removeAllOnChangeListener() {
        if (mListeners != null) {
            mListeners.clear();
            mListeners = null;
        }
    }

    /**
     * 移除替换完的监听器集合
     */
    public void removeAllOnChangeListener(List<OnChangeListener> listener) {
        if (mListeners != null) {
            // When this empties the list, the list is dropped to null, just as with the
            // no-argument variant. removeOnChangeListener below leaves an empty list instead.
            mListeners.removeAll(listener);
            if (mListeners.isEmpty()) {
                mListeners = null;
            }
        }
    }

    /**
     * 移除某个已注册的监听器
     *
     * @param listener 需要移除的监听器
     */
    public void removeOnChangeListener(OnChangeListener listener) {
        if (mListeners != null) {
            mListeners.remove(listener);
        }
    }


    /**
     * 获取值
     *
     * @return 加减器的值
     */
    public double getValue() {
        return value;
    }

    /**
     * 设置值
     */
    public void setValue(double value) {

        // The field is not assigned here. The text is formatted to two decimals (1.234 becomes
        // "1.23"), and value is set by the watcher after clamping.
        DecimalFormat df1 = new DecimalFormat("#0.00");

        etInput.setText(df1.format(value));

    }

    /**
     * 设置增减的值
     *
     * @param v 增减的值
     */
    public void setIncrease(double v) {
        // The step takes effect from the next step message. Its sign and size are not checked.
        increaseValue = v;
    }

    private void initFindView() {
        ivSub = (ImageView) mView.findViewById(R.id.iv_sub);
        ivAdd = (ImageView) mView.findViewById(R.id.iv_add);
        etInput = (EditText) mView.findViewById(R.id.et_input);
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        // The current text is not re-checked; the new bound applies from the next text change.
        this.maxValue = maxValue;
    }

    public double getMinValue() {
        return minValue;
    }

    public void setMinValue(double minValue) {
        // As with setMaxValue, the existing value is left alone until the text next changes.
        this.minValue = minValue;
    }

    /**
     * 变化值监听器
     */
    public interface OnChangeListener {
        public void onValueChange(double v);
    }

    /**
     * 根据手机分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 40 dp at density 2.0 gives 80.5, which truncates
        // to 80.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机分辨率从px(像素)的单位 转成为dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // For example, 81 px at density 2.0 gives 40.5 + 0.5 = 41.
        return (int) (pxValue/ scale + 0.5f);
    }
}
