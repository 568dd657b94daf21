/*
 * Shows one reported incident so that it can be dispatched or coordinated, and acts as the passive
 * view for a presenter. onCreate binds the layout and views through xUtils, then builds
 * ReportDetailPresenter2 with this activity and hands it the launching Intent. The presenter
 * drives the screen through the setter methods here. It also triggers the request methods, each of
 * which runs a ServiceRequests call through addRequest and returns the result to a presenter
 * method such as showDetails, setRemark, setTitle, showUsers or setCode. Taps, radio changes,
 * dialog choices and activity results are also forwarded to the presenter, so this class holds
 * only view state and the two adapters.
 */
package tw.pelrolio.android.ui.Report;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonElement;
import com.pritario.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.adapter.FileListAdapter;
import com.taltarix.android.base.adapter.GridDividerDecoration;
import com.taltarix.android.base.adapter.GridSpanSizeLookup;
import com.taltarix.android.base.model.FileGroup;
import com.taltarix.android.picturepreview.PictureViewActivity;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter4.DealUserAdapter;
import tw.pelrolio.android.bean.Report.ReportDealUserBean;
import tw.pelrolio.android.bean.Report.ReportDispatchSingleDetailBean;
import tw.pelrolio.android.bean.Report.ReportTypeBean;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Report.presenter.impl.ReportDetailPresenter2;
import tw.pelrolio.android.ui.Report.view.DispatchSingleView;
import tw.pelrolio.android.utils.CommonUtils;

@ContentView(R.layout.layout_report_dispatch_single_detail)
public class ReportDispatchSingleDetailActivity extends BaseActivity implements FileListAdapter.FileActionListener, DispatchSingleView {
	@ViewInject(R.id.toolbar)
	private Toolbar toolbar;

	@ViewInject(R.id.toolbar_title)
	private TextView toolbarTitle;

	@ViewInject(R.id.tv_commname)
	private TextView tvCommName;
	
	@ViewInject(R.id.tv_report_num)
	private TextView tvReportNum;
	
	@ViewInject(R.id.tv_report_username)
	private TextView tvReportUsername;
	
	@ViewInject(R.id.tv_report_name)
	private TextView tvReportName;
	
	@ViewInject(R.id.tv_report_room_sign)
	private TextView tvReportRoomSign;
	
	@ViewInject(R.id.tv_report_mode)
	private TextView tvReportMode;
	
	@ViewInject(R.id.tv_report_time)
	private TextView tvReportTime;
	
	@ViewInject(R.id.tv_report_category)
	private TextView tvReportCategory;
	
	@ViewInject(R.id.tv_deal_limit)
	private TextView tvDealLimit;
	
	@ViewInject(R.id.et_report_content)
	private EditText etReportContent;
	
	@ViewInject(R.id.tv_reserve_time)
	private TextView tvReserveTime;
	
	@ViewInject(R.id.tv_report_contact)
	private TextView tvReportContact;
	
	@ViewInject(R.id.tv_report_emergency_degree)
	private TextView tvReportEmergencyDegree;
	
	@ViewInject(R.id.rb_conclusion_true)
	private RadioButton rbConclusionTrue;
	
	@ViewInject(R.id.rb_conclusion_false)
	private RadioButton rbConclusionFalse;
	
	@ViewInject(R.id.tv_report_object)
	TextView tvReportObject;
	
	@ViewInject(R.id.tv_report_seat)
	TextView tvReportSeat;
	
	@ViewInject(R.id.ll_type)
	private LinearLayout llType;
	
	@ViewInject(R.id.btn_ok)
	private Button btnOk;

	@ViewInject(R.id.tv_dispatch_num)
	private TextView tvDispatchNum;

	@ViewInject(R.id.tv_dispatch_user)
	private TextView tvDispatchUser;

	@ViewInject(R.id.ll_dispatch_single)
	private LinearLayout llDispatchSingle;

	@ViewInject(R.id.rv_main)
	private RecyclerView rvMain;

	/**
	 * Created in initRecyclerView, so setFileList must not run before that method or it
	 * dereferences null.
	 */
	private FileListAdapter fileAdapter;
	
	/**
	 * Built lazily on the first toSelectDispatchUser call and then reused, so its selection mode
	 * and filter carry over between dialog openings.
	 */
	private DealUserAdapter dealUserAdapter;
	/**
	 * Set once in initPresenter and used by every click, radio and network callback below, so none
	 * of those can run before onCreate finishes.
	 */
	private tw.pelrolio.android.ui.Report.presenter.DispatchSingleView presenter;
	
	public static final String IncidentID = "IncidentID";
	public static final String CommID = "CommID";
	public static final String MySend = "MySend";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede initPresenter: injection fills the @ViewInject fields and wires the @Event
		// handlers, and the presenter's calls back into the setters dereference those fields.
		x.view().inject(this);
		initPresenter();
	}

	/**初始化presenter*/
	private void initPresenter() {
		presenter = new ReportDetailPresenter2(this);
		// The presenter receives the whole Intent and reads whatever extras it needs; this
		// activity does not parse them.
		presenter.openIntent(getIntent());
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void initActionBar() {
		setSupportActionBar(toolbar);
		// The built-in title is blanked so that only the toolbarTitle TextView shows a heading;
		// the home-as-up arrow is handled in onOptionsItemSelected.
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
		toolbarTitle.setText("报事派单详情");
	}

	@Override
	public void initRecyclerView() {
		// The adapter gets this activity both as context and as its FileActionListener, so item
		// taps come back to onClick below.
		fileAdapter = new FileListAdapter(this, this);
		// Delete icons are hidden because this screen only displays attachments.
		fileAdapter.setDeleteVisible(false);
		// Three items per row; the span-size lookup is given both the adapter and the manager so
		// that it can vary how many columns an item takes.
		GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
		layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(fileAdapter, layoutManager));
		rvMain.setLayoutManager(layoutManager);
		rvMain.setHasFixedSize(true);
		rvMain.setItemAnimator(new DefaultItemAnimator());
		// With nested scrolling off, a scrolling parent moves the grid along with the rest of the
		// form instead of the list scrolling on its own.
		rvMain.setNestedScrollingEnabled(false);
		rvMain.addItemDecoration(new GridDividerDecoration(this, R.drawable.main_recyclerview_divider));
		rvMain.setAdapter(fileAdapter);
	}

	@Override
	public void setFileList(List<FileGroup> groups) {
		fileAdapter.setGroups(groups);
	}

	@Override
	public void addPicture(List<String> paths, int position) {

	}

	/**
	 * A tapped attachment's path goes to the presenter rather than being opened here;
	 * toPictureView is the callback that actually opens a preview.
	 */
	@Override
	public void onClick(String path) {
		presenter.showMessage(path);
	}

	@Override
	public void onDelClick(String path) {

	}

	@Override
	public void toPictureView(String Path) {
		Intent intent = new Intent();
		// SINGLE_TOP reuses a PictureViewActivity already at the top of the task instead of
		// stacking a second one.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.setClass(this, PictureViewActivity.class);
		intent.putExtra("Path", Path);
		startActivity(intent);
	}

	/**
	 * Checking a button in code also fires the rg_conclusion listener below, so these setters end
	 * in presenter.setVisibility as well.
	 */
	@Override
	public void setRbConclusionTrueChecked(boolean checked) {
		rbConclusionTrue.setChecked(checked);
	}

	@Override
	public void setRbConclusionFalseChecked(boolean checked) {
		rbConclusionFalse.setChecked(checked);
	}

	/**
	 * The visibility setters take View.VISIBLE, View.INVISIBLE or View.GONE as a raw int and pass
	 * it through unchanged.
	 */
	@Override
	public void setTvSeatVisible(int visible) {
		tvReportSeat.setVisibility(visible);
	}

	@Override
	public void setTvSeatText(String text) {
		tvReportSeat.setText(text);
	}

	@Override
	public void setTvObjectVisible(int visible) {
		tvReportObject.setVisibility(visible);
	}

	@Override
	public void setTvObjectText(String text) {
		tvReportObject.setText(text);
	}

	@Override
	public void setBtnVisible(int visivle) {
		btnOk.setVisibility(visivle);
	}

	/**
	 * xUtils binds this one handler to the five listed ids, so the default branch is reached only
	 * if an id is added to the switch without being added to the annotation.
	 */
	@Event(value = {R.id.iv_call, R.id.tv_report_category, R.id.tv_dispatch_num, R.id.tv_dispatch_user, R.id.btn_ok})
	private void click(View view) {
		switch (view.getId()) {
		case R.id.iv_call:
			presenter.refresh();
			break;
		case R.id.tv_report_category:
			presenter.init();
			break;
		case R.id.tv_dispatch_num:
			presenter.clear();
			break;
		case R.id.tv_dispatch_user:
			presenter.submit();
			break;
		case R.id.btn_ok:
			// The category text and the content the user may have edited are read at tap time and
			// passed as plain strings, so the presenter sees the current screen values.
			presenter.loadDetail(tvReportCategory.getText().toString(), etReportContent.getText().toString());
			break;
		default:
			break;
		}
	}
	
	@Event(value = R.id.rg_conclusion, type = RadioGroup.OnCheckedChangeListener.class)
	private void onCheckedChanged(RadioGroup group, int checkedId) {
		// Maps the checked button to 1 for the true option, 2 for the false option and 0
		// otherwise. For example, clearing the group reports checkedId -1, which matches neither
		// button and gives 0.
		if (rbConclusionTrue.getId() == checkedId) {
			presenter.setVisibility(1);
		} else if (rbConclusionFalse.getId() == checkedId) {
			presenter.setVisibility(2);
		} else {
			presenter.setVisibility(0);
		}
	}

	@Override
	public void getReportDetail(String sendType, String IncidentID) {
		// A progress indicator covers this request: onStart shows it and onFinish hides it,
		// whether the request succeeds or fails.
		addRequest(ServiceRequests.getUntreatedIncidentView2(sendType, IncidentID), new BaseObserver() {
			@Override
			protected void onStart() {
				setProgressVisible(true);
			}

			@Override
			protected void onFinish() {
				setProgressVisible(false);
			}

			@Override
			protected void onSuccess(Object o) {
				// BaseObserver passes the result as Object, so the cast assumes this request
				// yields a BaseResponse whose data is raw JSON.
				parseReportDetail((BaseResponse<JsonElement>) o);
			}

			@Override
			protected void onFailure(Throwable throwable, boolean b, String errorMsg) {
				showMsg(errorMsg);
			}

			protected void parseReportDetail(BaseResponse<JsonElement> baseResponse) {
				// The anonymous TypeToken subclass keeps the generic List element type, which
				// erasure would lose with a plain class literal. Without it, Gson would build a
				// list of maps instead of beans.
				List<ReportDispatchSingleDetailBean> list = new Gson().fromJson(baseResponse.getData(), new TypeToken<List<ReportDispatchSingleDetailBean>>(){}.getType());
				presenter.showDetails(list);
			}
		});
	}

	@Override
	public void setTvCommNameText(String text) {
		tvCommName.setText(text);
	}

	@Override
	public void setTvReportNumText(String text) {
		tvReportNum.setText(text);
	}

	@Override
	public void setTvReportUserNameText(String text) {
		tvReportUsername.setText(text);
	}

	@Override
	public void setTvReportNameText(String text) {
		tvReportName.setText(text);
	}

	@Override
	public void setTvReportRoomSignVisible(int visible) {
		tvReportRoomSign.setVisibility(visible);
	}

	@Override
	public void setTvReportRoomSignText(String text) {
		tvReportRoomSign.setText(text);
	}

	@Override
	public void setTvReportModeText(String text) {
		tvReportMode.setText(text);
	}

	@Override
	public void setTvReportTimeText(String text) {
		tvReportTime.setText(text);
	}

	@Override
	public void setTvReportCategoryText(String text) {
		tvReportCategory.setText(text);
	}
	
	@Override
	public void toSelectReportCategory(String title, int serviceId, String CommID) {
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.setClass(this, ReportTypeSelectActivity.class);
		intent.putExtra("place", title);
		intent.putExtra("type", serviceId);
		intent.putExtra("CommID", CommID);
		// Request code 7 must match the case in onActivityResult, which reads the chosen type back
		// from the "ReportTypeBean" extra.
		startActivityForResult(intent, 7);
	}

	@Override
	public void setTvDealLimitText(String text) {
		tvDealLimit.setText(text);
	}

	@Override
	public void setEtReportContentText(String text) {
		etReportContent.setText(text);
	}

	@Override
	public void setTvReserveTimeText(String text) {
		tvReserveTime.setText(text);
	}

	@Override
	public void setTvReportContactText(String text) {
		tvReportContact.setText(text);
	}

	@Override
	public void showCallDialog(final String phone) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("拨打:" + phone + "?");
		builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// ACTION_CALL dials directly and needs the CALL_PHONE runtime permission, so the
				// permission is checked before the intent is started.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
				// Without the permission the number is copied to the clipboard and a message is
				// shown instead of dialing; no permission request is made here.
				if (ActivityCompat.checkSelfPermission(ReportDispatchSingleDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
					ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.setPrimaryClip(ClipData.newPlainText("报事联系电话", phone));
					showMsg("未授予拨打电话权限,已将电话号码复制到剪切板,请自行拨打");
				} else {
					startActivity(intent);
					dialog.dismiss();
				}
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	@Override
	public void setTvReportEmergencyDegreeText(String text) {
		tvReportEmergencyDegree.setText(text);
	}

	@Override
	public void getPermission(String IncidentID) {
		// Runs silently with no progress UI. Both outcomes end in presenter.setRemark: the
		// server's string on success, or "0" on failure, so the presenter always receives a value.
		addRequest(ServiceRequests.getHsprAuditingSet(IncidentID), new BaseObserver() {
			@Override
			protected void onStart() {

			}

			@Override
			protected void onFinish() {

			}

			@Override
			protected void onSuccess(Object o) {
				handlePermission((BaseResponse<String>) o);
			}

			@Override
			protected void onFailure(Throwable throwable, boolean b, String errorMsg) {
				presenter.setRemark("0");
			}

			protected void handlePermission(BaseResponse<String> baseResponse) {
				presenter.setRemark(baseResponse.getData());
			}
		});
	}

	@Override
	public void dispatchSingle(String sendType, String userId, String userName, String CoordinateID, String CoordinateCode, int ModelFlag, int ifTJ, String Remark) {
		// Every argument is passed through unchanged, and a constant 0 is appended as the last
		// parameter of assignIncident.
		addRequest(ServiceRequests.assignIncident(sendType, userId, userName, CoordinateID, CoordinateCode, ModelFlag, ifTJ, Remark, 0), new BaseObserver() {
			@Override
			protected void onStart() {
				setProgressVisible(true);
			}

			@Override
			protected void onFinish() {
				setProgressVisible(false);
			}

			@Override
			protected void onSuccess(Object o) {
				handleDispatchResult((BaseResponse<String>) o);
			}

			@Override
			protected void onFailure(Throwable throwable, boolean b, String errorMsg) {
				showMsg(errorMsg);
			}

			protected void handleDispatchResult(BaseResponse<String> baseResponse) {
				// The server's data string is shown whether or not the assignment succeeded. Only
				// when isResult is true does the screen close, 1000 ms later through x.task, which
				// leaves the message on screen before exit() runs.
				showMsg(baseResponse.getData());
				if (baseResponse.isResult()) {
					x.task().postDelayed(new Runnable() {
						@Override
						public void run() {
							exit();
						}
					}, 1000);
				}
			}
		});
	}

	@Override
	public void setLlTypeVisible(int visible) {
		llType.setVisibility(visible);
	}

	@Override
	public void getCanDispatchSinglePermission(String iDAsString, String incidentId) {
		// Same silent pattern as getPermission: on failure presenter.setTitle gets "0" as a
		// default, so the presenter is called on either outcome.
		addRequest(ServiceRequests.canAssign(iDAsString, incidentId), new BaseObserver() {
			@Override
			protected void onStart() {

			}

			@Override
			protected void onFinish() {

			}

			@Override
			protected void onSuccess(Object o) {
				handleCanDispatchPermission((BaseResponse<String>) o);
			}

			@Override
			protected void onFailure(Throwable throwable, boolean b, String errorMsg) {
				presenter.setTitle("0");
			}

			protected void handleCanDispatchPermission(BaseResponse<String> baseResponse) {
				presenter.setTitle(baseResponse.getData());
			}
		});
	}

	@Override
	public void setLlDispatchSingleVisible(int visible) {
		llDispatchSingle.setVisibility(visible);
	}

	@Override
	public void toSelectDispatchUser() {
		if (dealUserAdapter == null) {
			dealUserAdapter = new DealUserAdapter(this);
		}
		// Clears any list left from an earlier opening before the dialog appears; the real users
		// arrive later through setDealUserList.
		dealUserAdapter.setUsers(null);
		// Single selection is switched on only when the VERSION_TYPE string resource equals
		// "hjsy". Because the adapter is reused, the flag is never switched back within this
		// activity.
		if ("hjsy".equals(x.app().getString(R.string.VERSION_TYPE))) {
			dealUserAdapter.setSingleSelect(true);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		View layout = inflater.inflate(R.layout.dialog_select_deal_user, null);
		final EditText etFilter = (EditText) layout.findViewById(R.id.et_text);
		final ImageView ivClean = (ImageView) layout.findViewById(R.id.iv_clean);
		ListView lvNames = (ListView) layout.findViewById(R.id.lv_list);
		ivClean.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the field fires afterTextChanged with empty text, which hides this icon
				// and resets the adapter filter in one step.
				etFilter.setText("");
			}
		});
		etFilter.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable edit) {
				// The clear icon is shown only while there is filter text, and every edit
				// re-filters the adapter with the full current text.
				if (CommonUtils.isStringEmpty(edit.toString())) {
					ivClean.setVisibility(View.GONE);
				} else {
					ivClean.setVisibility(View.VISIBLE);
				}
				dealUserAdapter.filterUsers(edit.toString());
			}
		});
		lvNames.setAdapter(dealUserAdapter);
		builder.setView(layout);
		// Only the positive button passes the selection to presenter.addUsers. Closing the dialog
		// any other way drops the selection, because no negative button is set.
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				presenter.addUsers(dealUserAdapter.getSelectedUsers());
				dialogInterface.dismiss();
			}
		});
		builder.create().show();
	}

	@Override
	public void getDispatchUser(String IncidentID, String SendType) {
		// No progress UI is shown. On success the user list goes to presenter.showUsers, and on
		// failure the error message is shown as a toast.
		addRequest(ServiceRequests.getIncidentDealMen(IncidentID, SendType), new BaseObserver() {
			@Override
			protected void onStart() {

			}

			@Override
			protected void onFinish() {

			}

			@Override
			protected void onSuccess(Object o) {
				// The cast assumes this request's response data is already a typed list of
				// ReportDealUserBean, unlike getReportDetail, which parses raw JSON itself.
				handleDispatchUsers((BaseResponse<List<ReportDealUserBean>>) o);
			}

			@Override
			protected void onFailure(Throwable throwable, boolean b, String errorMsg) {
				showMsg(errorMsg);
			}

			protected void handleDispatchUsers(BaseResponse<List<ReportDealUserBean>> baseResponse) {
				presenter.showUsers(baseResponse.getData());
			}
		});
	}

	@Override
	public void setTvDispatchNum(String text) {
		tvDispatchNum.setText(text);
	}

	@Override
	public void setTvDispatchUserText(String text) {
		tvDispatchUser.setText(text);
	}

	@Override
	public void getDispatchNum_P(String IncidentID) {
		// On failure no toast is shown; instead a failure text is passed to presenter.setCode in
		// place of the generated number, the same path a real number takes.
		addRequest(ServiceRequests.getAssignedCoordinateCountP(IncidentID), new BaseObserver() {
			@Override
			protected void onStart() {

			}

			@Override
			protected void onFinish() {

			}

			@Override
			protected void onSuccess(Object o) {
				handleDispatchNumP((BaseResponse<String>) o);
			}

			@Override
			protected void onFailure(Throwable throwable, boolean b, String errorMsg) {
				presenter.setCode("生成派工单号失败,点击重试");
			}

			protected void handleDispatchNumP(BaseResponse<String> baseResponse) {
				presenter.setCode(baseResponse.getData());
			}
		});
	}

	@Override
	public void getDispatchNum_X(String IncidentID) {
		// Mirrors getDispatchNum_P but calls the X count endpoint and uses its own failure text;
		// both feed presenter.setCode.
		addRequest(ServiceRequests.getAssignedCoordinateCountX(IncidentID), new BaseObserver() {
			@Override
			protected void onStart() {

			}

			@Override
			protected void onFinish() {

			}

			@Override
			protected void onSuccess(Object o) {
				handleDispatchNumX((BaseResponse<String>) o);
			}

			@Override
			protected void onFailure(Throwable throwable, boolean b, String errorMsg) {
				presenter.setCode("生成协调单号失败,点击重试");
			}

			protected void handleDispatchNumX(BaseResponse<String> baseResponse) {
				presenter.setCode(baseResponse.getData());
			}
		});
	}

	@Override
	public void setDealUserList(List<ReportDealUserBean> dealUserList) {
		// Dereferences dealUserAdapter, so it must run only after toSelectDispatchUser has created
		// the adapter at least once.
		dealUserAdapter.setUsers(dealUserList);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 7:
			// Only request code 7 is handled. A cancelled selection or a result with no data is
			// ignored, so the current category stays as it is.
			if (resultCode == RESULT_OK && data != null) {
				ReportTypeBean type = (ReportTypeBean) data.getSerializableExtra("ReportTypeBean");
				presenter.showType(type);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void exit() {
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		// The home item is the up arrow set in initActionBar and closes the screen; every other
		// item goes to the superclass.
		switch (item.getItemId()) {
		case android.R.id.home:
			result = true;
			exit();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

}
