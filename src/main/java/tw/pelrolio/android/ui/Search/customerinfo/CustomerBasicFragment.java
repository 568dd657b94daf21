/*
 * Shows one customer's basic details as labelled text fields and lets the user call either of the
 * customer's phone numbers. initData reads the "CustID" intent extra and creates a
 * CustomerBasicPresenter, which is set up and asked to search. loadBasic fetches the customer
 * record list in one unpaged request and hands it to presenter.showCustomerBasics, and the nine
 * field methods each fill one TextView, showing "无" when CommonUtils.isStringEmpty treats the
 * value as empty. Taps on the phone fields go to the presenter, and showCallDialog2 passes a
 * number to CustomerInfoActivity, which opens the call dialog.
 */
package tw.pelrolio.android.ui.Search.customerinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritario.httpmodel.base.BaseObserver;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Search.CustomerBasic;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Base.BaseFragment;
import tw.pelrolio.android.ui.Search.CustomerInfoActivity;
import tw.pelrolio.android.ui.Search.presenter.CustomerBasicView;
import tw.pelrolio.android.ui.Search.presenter.impl.CustomerBasicPresenter;
import tw.pelrolio.android.ui.Search.view.customerinfo.ICustomerBasicView;
import tw.pelrolio.android.utils.CommonUtils;

@ContentView(R.layout.fragment_customer_basicinformation)
public class CustomerBasicFragment extends BaseFragment implements ICustomerBasicView {

    @ViewInject(R.id.tv_customer_type)
    private TextView typeText;

    @ViewInject(R.id.tv_customer_apellation)
    private TextView nameText;

    @ViewInject(R.id.tv_customer_sex)
    private TextView sexText;

    @ViewInject(R.id.tv_customer_number)
    private TextView numberText;

    @ViewInject(R.id.tv_customer_landlinephone)
    private TextView landlineText;

    @ViewInject(R.id.tv_customer_mobilephone)
    private TextView mobileText;

    /**
     * Bound to tv_customer_id, but showAddress is the method that writes it, with the contact
     * address.
     */
    @ViewInject(R.id.tv_customer_id)
    private TextView idText;

    /**
     * Bound to tv_customer_email, but showPostCode is the method that writes it.
     */
    @ViewInject(R.id.tv_customer_email)
    private TextView emailText;

    @ViewInject(R.id.tv_customer_recipients)
    private TextView recipientsText;

    /**
     * Read from the activity's intent in initData; it is null when the "CustID" extra is missing.
     */
    private String custId;
    private CustomerBasicView presenter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return x.view().inject(this, inflater, parent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The ID comes from the host activity's intent, not from fragment arguments.
        custId = getActivity().getIntent().getStringExtra("CustID");

        initPresenter();
    }

    private void initPresenter() {
        // The presenter receives this fragment as its view, then setupViews and the first
        // search(custId) are requested in that order.
        presenter = new CustomerBasicPresenter(this);
        presenter.setupViews();
        presenter.search(custId);
    }

    /**
     * xUtils routes taps on the two phone fields here. A landline tap calls callLandline and a
     * mobile tap calls callMobile on the presenter.
     */
    @Event(value = {R.id.tv_customer_landlinephone, R.id.tv_customer_mobilephone})
    private void click(View view) {
        // Chooses the presenter call from the ID of the tapped view.
        switch (view.getId()) {
            case R.id.tv_customer_landlinephone:
                presenter.callLandline();
                break;
            case R.id.tv_customer_mobilephone:
                presenter.callMobile();
                break;
            // Only the two phone IDs are registered in @Event, so this branch does nothing.
            default:
                break;
        }

    }

    @Override
    public void loadBasic(String custId) {
        // One request with no page number; empty onStart and onFinish mean no progress indicator
        // appears while it runs.
        subscribe(ServiceRequests.getCustomerBaseInfo(custId), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleResponse((BaseResponse<List<CustomerBasic>>) o);
            }

            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                // On failure only the message is shown and the presenter is not told, so the
                // fields keep whatever text they already held.
                showMsg(msg);
            }

            protected void handleResponse(BaseResponse<List<CustomerBasic>> response) {
                // The data is a list even though one customer ID is requested;
                // presenter.showCustomerBasics decides which record fills the fields.
                presenter.showCustomerBasics(response.getData());
            }
        });
    }

    /**
     * 显示客户类别
     */
    @Override
    public void showType(String type) {
        // The same pattern follows in every field method: the label keeps its prefix and only the
        // value part switches between the data and "无".
        if (CommonUtils.isStringEmpty(type)) {
            typeText.setText("客户类别: " + "无");
        } else {
            typeText.setText("客户类别: " + type);
        }
    }

    /**
     * 显示客户名
     */
    @Override
    public void showName(String name) {
        if (CommonUtils.isStringEmpty(name)) {
            nameText.setText("客户名称: " + "无");
        } else {
            nameText.setText("客户名称: " + name);
        }
    }

    /**
     * 显示性别
     */
    @Override
    public void showSex(String sex) {
        // Sex arrives as a code: "0" shows 男, and any other non-empty value, such as "1" or "F",
        // shows 女.
        if (CommonUtils.isStringEmpty(sex)) {
            sexText.setText("客户性别: " + "无");
        } else if (sex.equals("0")) {
            sexText.setText("客户性别: " + "男");
        } else {
            sexText.setText("客户性别: " + "女");
        }

    }

    /**
     * 显示证件号
     */
    @Override
    public void showNumber(String number) {
        if (CommonUtils.isStringEmpty(number)) {
            numberText.setText("证件号码: " + "无");
        } else {
            numberText.setText("证件号码: " + number);
        }
    }

    /**
     * 显示固定电话
     */
    @Override
    public void showLandline(String landlinephone) {
        if (CommonUtils.isStringEmpty(landlinephone)) {
            landlineText.setText("固定电话: " + "无");
        } else {
            landlineText.setText("固定电话: " + landlinephone);
        }
    }

    /**
     * 显示移动电话
     */
    @Override
    public void showMobile(String mobilephone) {
        if (CommonUtils.isStringEmpty(mobilephone)) {
            mobileText.setText("移动电话: " + "无");
        } else {
            mobileText.setText("移动电话: " + mobilephone);
        }
    }

    /**
     * 显示联系地址
     */
    @Override
    public void showAddress(String address) {
        // The value passed as address appears under the 联系地址 label.
        if (CommonUtils.isStringEmpty(address)) {
            idText.setText("联系地址: " + "无");
        } else {
            idText.setText("联系地址: " + address);
        }
    }

    /**
     * 显示邮政编码
     */
    @Override
    public void showPostCode(String postCode) {
        // The value passed as postCode appears under the 邮政编码 label.
        if (CommonUtils.isStringEmpty(postCode)) {
            emailText.setText("邮政编码: " + "无");
        } else {
            emailText.setText("邮政编码: " + postCode);
        }
    }

    /**
     * 显示收件人
     */
    @Override
    public void showRecipients(String recipients) {
        if (CommonUtils.isStringEmpty(recipients)) {
            recipientsText.setText("收件人: " + "无");
        } else {
            recipientsText.setText("收件人: " + recipients);
        }
    }

    /**
     * 打电话 弹框
     */
    @Override
    public void showCallDialog2(String phone) {
        // Casts to CustomerInfoActivity, which owns the call dialog, so this fragment works only
        // inside that activity.
        CustomerInfoActivity activity = (CustomerInfoActivity) getActivity();
        activity.showCallDialog(phone);
    }
}
