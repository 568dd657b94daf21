/*
 * Runs a report search screen as the view half of a presenter pair. xUtils injection fills the
 * widget fields, then initData builds ReportSearchPresenter with this activity as its view. From
 * then on, clicks, spinners, the radio group, pick dialogs, pull gestures and scrolling are
 * forwarded to the presenter. The ReportSearchView methods here change texts, open pick dialogs,
 * start requests or fill adapters. Each network method hands its decoded list to the presenter
 * rather than to an adapter. The set...List methods fill adapters that the pick dialogs create
 * lazily, and search results replace or extend reportInfoAdapter.
 */
package tw.pelrolio.android.ui.Search;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.pritario.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.adapter.GridDividerDecoration;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter4.CoordinateNumAdapter;
import tw.pelrolio.android.adapter4.DealUserAdapter;
import tw.pelrolio.android.adapter4.RoomSignAdapter;
import tw.pelrolio.android.adapter5.ReportSearchAdapter;
import tw.pelrolio.android.adapter6.CommunitySelectAdapter;
import tw.pelrolio.android.bean.Report.ReportDealUserBean;
import tw.pelrolio.android.bean.Report.ReportTypeBean;
import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.bean.Search.CoordinateNumBean;
import tw.pelrolio.android.bean.Search.ReportSearchInfoBean;
import tw.pelrolio.android.bean.Select.CommunityBean;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.service.response.BaseResponseBean;
import tw.pelrolio.android.ui.Report.ReportTypeSelectActivity;
import tw.pelrolio.android.ui.Report.ReportWarningDetailActivity;
import tw.pelrolio.android.ui.Report.presenter.SearchView;
import tw.pelrolio.android.ui.Report.presenter.impl.ReportSearchPresenter;
import tw.pelrolio.android.ui.Search.view.ReportSearchView;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.view.DatePickDialogView;

/**
 * Views are bound from this layout by xUtils; the class also takes row clicks from
 * ReportSearchAdapter and implements ReportSearchView, the callback surface the presenter is
 * given.
 */
@ContentView(R.layout.layout_search_report)
public class ReportSearchActivity extends BaseActivity
    implements ReportSearchAdapter.ReportClickListener, ReportSearchView {
  public static final String param = "isComplaints";
  @ViewInject(R.id.ll_community)
  private LinearLayout communityLayout;
  @ViewInject(R.id.tv_select_community)
  private TextView communityText;
  /**
   * Created on first use by toSelectProject and reused afterward; setProjectList dereferences it,
   * so project data can only be shown after that dialog has been opened once.
   */
  private CommunitySelectAdapter projectAdapter;
  @ViewInject(R.id.tv_select_type)
  private TextView reportTypeText;

  @ViewInject(R.id.appbar) AppBarLayout appBar;
  @ViewInject(R.id.toolbar_title) private TextView titleText;
  @ViewInject(R.id.toolbar_close) private Toolbar toolbar;
  @ViewInject(R.id.toolbar_title_close) private TextView titleCloseText;
  @ViewInject(R.id.collapsing_toolbar) private CollapsingToolbarLayout collapsingToolbar;

  @ViewInject(R.id.nsv_main) private NestedScrollView scrollView;
  @ViewInject(R.id.rv_main) private RecyclerView recyclerView;
  @ViewInject(R.id.refresh) private MaterialRefreshLayout refreshLayout;

  /**
   * Selection labels written through the setTv...Text methods; the two time views also hold the
   * chosen start and end times, which the search button reads back as text.
   */
  @ViewInject(R.id.tv_select_num) private TextView dispatchNumText;
  @ViewInject(R.id.tv_select_room) private TextView roomSignText;
  @ViewInject(R.id.tv_select_deal_user) private TextView dealUserText;
  @ViewInject(R.id.tv_start_time) private TextView startTimeText;
  @ViewInject(R.id.tv_end_time) private TextView endTimeText;
  @ViewInject(R.id.tv_report_type_tip) private TextView reportTypeTipText;
  @ViewInject(R.id.ll_dispatch_type) private LinearLayout dispatchTypeLayout;
  /**
   * The three spinners report every selection to the presenter and are also read directly when the
   * search button is pressed.
   */
  @ViewInject(R.id.spinner_search_report_dispatch) private Spinner dispatchSpinner;
  @ViewInject(R.id.spinner_search_report_dispatch_type) private Spinner dispatchTypeSpinner;
  @ViewInject(R.id.spinner_search_report_proces) private Spinner processSpinner;
  @ViewInject(R.id.rg_area) private RadioGroup areaGroup;
  @ViewInject(R.id.ll_incident_place) private LinearLayout incidentPlaceLayout;

  /**
   * Dialog adapters, each created lazily by its toSelect method; the matching set...List method
   * assumes that adapter already exists.
   */
  private DealUserAdapter dealUserAdapter;
  private RoomSignAdapter roomSignAdapter;
  private CoordinateNumAdapter dispatchNumAdapter;
  private ReportSearchAdapter reportInfoAdapter;

  /**
   * Typed by the SearchView interface but built in initData as ReportSearchPresenter; every
   * handler below forwards through it, so it must be set before any listener can fire.
   */
  private SearchView presenter;
  /**
   * 下拉刷新，上拉加载监听
   */
  MaterialRefreshListener refreshListener = new MaterialRefreshListener() {
    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
      // Pull-down runs the presenter's confirm; the indicator is stopped later by the search
      // request's onFinish, not here.
      presenter.confirm();
    }

    @Override
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
      super.onRefreshLoadMore(materialRefreshLayout);
      // Pull-up asks the presenter for the next page; the scroll listener in initRecyclerView
      // makes the same call when the bottom is reached.
      presenter.loadMore();
    }

    @Override
    public void onfinish() {
      super.onfinish();
    }
  };

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come before initData, because the presenter is created there and every view
    // method it may call reads injected fields that are null until this point.
    x.view().inject(this);
    initData();
  }

  private void initData() {
    presenter = new ReportSearchPresenter(this);
    presenter.init(getIntent());

    // For two VERSION_TYPE values the incident-place filter row is hidden; any other build value
    // keeps it visible.
    if (getResources().getString(R.string.VERSION_TYPE).equals("hongkun") || getResources()
        .getString(R.string.VERSION_TYPE)
        .equals("hongkun_test")) {
      incidentPlaceLayout.setVisibility(View.GONE);
    }
  }

  /**
   * The expanded toolbar shows the passed title; once collapsed, a fixed result caption in
   * titleCloseText takes its place.
   */
  @Override public void initActionBar(final String title) {
    setSupportActionBar(toolbar);
    getSupportActionBar().setTitle("");
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
    collapsingToolbar.setTitleEnabled(false);
    collapsingToolbar.setExpandedTitleGravity(Gravity.CENTER_VERTICAL);
    collapsingToolbar.setCollapsedTitleGravity(Gravity.CENTER_VERTICAL);
    titleText.setText(title);
    // Starts with the caption set; the offset listener clears it as soon as the bar reports itself
    // fully expanded.
    titleCloseText.setText("\u67e5\u8be2\u7ed3\u679c");
    // Offsets run from 0 when fully expanded down to minus getTotalScrollRange when fully
    // collapsed. With a range of 400, offset -100 leaves both titles untouched, -250 passes the
    // half mark and shows title plus caption, and -400 shows only the caption.
    appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {// 展开
          // Texts are compared before writing so the many offset callbacks during a scroll do not
          // reset the views on every frame.
          if (!"".equals(titleCloseText.getText().toString())
              || !title.equals(titleText.getText().toString())) {
            titleCloseText.setText("");
            titleText.setText(title);
          }
        } else {
          if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {// 折叠
            if (!"\u67e5\u8be2\u7ed3\u679c".equals(titleCloseText.getText().toString())
                || !"".equals(titleText.getText().toString())) {
              titleCloseText.setText("\u67e5\u8be2\u7ed3\u679c");
              titleText.setText("");
            }
          } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() / 2) {// 折叠和展开之间
            if (!"\u67e5\u8be2\u7ed3\u679c".equals(titleCloseText.getText().toString())
                || !title.equals(titleText.getText().toString())) {
              titleCloseText.setText("\u67e5\u8be2\u7ed3\u679c");
              titleText.setText(title);
            }
          }
        }
        // Pull-to-refresh is enabled only at offset 0; every other offset disables it in both
        // branches, so a partly collapsed bar never starts a refresh.
        if (verticalOffset == 0) {// 展开
          refreshLayout.setRefreshEnable(true);
        } else {
          if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {// 折叠
            refreshLayout.setRefreshEnable(false);
          } else {
            refreshLayout.setRefreshEnable(false);
          }
        }
      }
    });
  }

  @Override public void initRecyclerView() {
    reportInfoAdapter = new ReportSearchAdapter(this, this);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setHasFixedSize(true);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.addItemDecoration(
        new GridDividerDecoration(this, R.drawable.main_recyclerview_divider));
    recyclerView.setAdapter(reportInfoAdapter);
    // Nested scrolling is off so the list scrolls as part of the NestedScrollView, which is why
    // paging is detected on that outer view below.
    recyclerView.setNestedScrollingEnabled(false);
    scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      @Override
      public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX,
          int oldScrollY) {
        // The bottom is reached when scrollY equals the child height minus the viewport height,
        // e.g. 3000 - 1200 = 1800. It fires only at that exact value and only while the presenter
        // reports more pages.
        if (scrollY == (view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight())
            && presenter.canLoadMore()) {
          presenter.loadMore();
        }
      }
    });
  }

  @Override public void initListener() {
    areaGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The raw checked radio id is passed on; turning it into a scope value is left to the
        // presenter.
        presenter.onScopeChecked(checkedId);
      }
    });
  }

  @Override public void toSelectRoom() {
    if(roomSignAdapter == null) {
      roomSignAdapter = new RoomSignAdapter(this);
    }
    // Clears rows left from an earlier opening so the reopened dialog starts empty until new rooms
    // arrive.
    roomSignAdapter.setRoomSigns(null);
    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
    View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_roomsign, null);
    final EditText editText = (EditText) view.findViewById(R.id.et_text);
    final ImageView clearButton = (ImageView) view.findViewById(R.id.iv_clean);
    final ListView listView = (ListView) view.findViewById(R.id.lv_list);
    builder.setView(view);
    final AlertDialog dialog = builder.create();
    dialog.show();
    clearButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        editText.setText("");
      }
    });
    editText.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        // The clear icon shows only while the box holds text; every pick dialog in this class
        // repeats this pattern.
        if (CommonUtils.isStringEmpty(s.toString())) {
          clearButton.setVisibility(View.GONE);
        } else {
          clearButton.setVisibility(View.VISIBLE);
        }
        // Typed text goes to the presenter instead of filtering locally; matching rooms come back
        // later through setRoomList.
        presenter.setName(s.toString());
      }
    });
    listView.setAdapter(roomSignAdapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The room is taken from the adapter at the clicked position, and the dialog closes right
        // after handing it over.
        presenter.onRoomSelected(roomSignAdapter.getRoomSign(position));
        dialog.dismiss();
      }
    });
  }

  @Override public void toSelectDispatchNum() {
    if(dispatchNumAdapter == null) {
      dispatchNumAdapter = new CoordinateNumAdapter(this);
    }
    // Same flow as the room dialog: stale numbers are cleared, typed text goes to
    // presenter.setKeyword, and a tap hands over the bean at that position.
    dispatchNumAdapter.setCoordinates(null);
    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
    View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_dispatch_num, null);
    final EditText editText = (EditText) view.findViewById(R.id.et_text);
    final ImageView clearButton = (ImageView) view.findViewById(R.id.iv_clean);
    final ListView listView = (ListView) view.findViewById(R.id.lv_list);
    builder.setView(view);
    final AlertDialog dialog = builder.create();
    dialog.show();
    clearButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        editText.setText("");
      }
    });
    editText.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        if (CommonUtils.isStringEmpty(s.toString())) {
          clearButton.setVisibility(View.GONE);
        } else {
          clearButton.setVisibility(View.VISIBLE);
        }
        presenter.setKeyword(s.toString());
      }
    });
    listView.setAdapter(dispatchNumAdapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        presenter.onDispatchNumSelected(dispatchNumAdapter.getBean(position));
        dialog.dismiss();
      }
    });
  }

  /**
   * Requests numbers for the given room id and keyword; the typed response goes to the presenter,
   * and a failure only shows the message.
   */
  @Override public void getDispatchNum(int mRoomId, String keyword) {
    addRequest(ServiceRequests.getCoordinateNums(mRoomId, keyword), new BaseObserver()
    {
      @Override protected void onStart() {

      }

      @Override protected void onSuccess(Object o) {
        // Unchecked cast: the observer receives Object, and this request's result is taken to be a
        // list-typed BaseResponse.
        BaseResponse<List<CoordinateNumBean>> response = (BaseResponse<List<CoordinateNumBean>>) o;
        presenter.setDispatchNumList(response.getData());
      }

      @Override protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
        showMsg(msg);
      }

      @Override protected void onFinish() {

      }
    });
  }

  /**
   * Needs dispatchNumAdapter, which only toSelectDispatchNum creates.
   */
  @Override public void setDispatchNumList(List<CoordinateNumBean> dispatchNums) {
    dispatchNumAdapter.setCoordinates(dispatchNums);
  }

  @Override public void setTvSelectDispatchNumText(String s) {
    dispatchNumText.setText(s);
  }

  @Override public void toSelectDealUser() {
    if(dealUserAdapter == null) {
      dealUserAdapter = new DealUserAdapter(this);
    }
    dealUserAdapter.setUsers(null);
    // Single-select, unlike the project dialog. The adapter filters its own users by the typed
    // text, and nothing reaches the presenter until the positive button hands over
    // getSelectedUsers.
    dealUserAdapter.setSingleSelect(true);
    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
    View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_deal_user, null);
    final EditText editText = (EditText) view.findViewById(R.id.et_text);
    final ImageView clearButton = (ImageView) view.findViewById(R.id.iv_clean);
    final ListView listView = (ListView) view.findViewById(R.id.lv_list);

    clearButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        editText.setText("");
      }
    });
    editText.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        if (CommonUtils.isStringEmpty(s.toString())) {
          clearButton.setVisibility(View.GONE);
        } else {
          clearButton.setVisibility(View.VISIBLE);
        }
        dealUserAdapter.filterUsers(s.toString());
      }
    });
    listView.setAdapter(dealUserAdapter);
    builder.setView(view);
    builder.setPositiveButton("\u786e\u5b9a",
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            presenter.onDealUserSelected(dealUserAdapter.getSelectedUsers());
            dialog.dismiss();
          }
        });
    builder.create().show();
  }

  @Override public void setTvSelectDealUserText(String s) {
    dealUserText.setText(s);
  }

  /**
   * Loads the full handler list with no parameters; narrowing by name happens afterward inside the
   * adapter.
   */
  @Override public void getDealUser() {
    addRequest(ServiceRequests.getDealUsers(), new BaseObserver()
    {
      @Override protected void onStart() {

      }

      @Override protected void onSuccess(Object o) {
        BaseResponse<List<ReportDealUserBean>> response = (BaseResponse<List<ReportDealUserBean>>) o;
        presenter.setDealUserList(response.getData());
      }

      @Override protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
        showMsg(msg);
      }

      @Override protected void onFinish() {

      }
    });
  }

  /**
   * Needs dealUserAdapter, created by toSelectDealUser.
   */
  @Override public void setDealUserList(List<ReportDealUserBean> list) {
    dealUserAdapter.setUsers(list);
  }

  /**
   * Appends a further page after the current rows, whereas setReportInfoList replaces them all.
   */
  @Override public void addReportInfoList(List<ReportSearchInfoBean> list) {
    reportInfoAdapter.addItems(list);
  }

  @Override public void setReportInfoList(List<ReportSearchInfoBean> list) {
    reportInfoAdapter.setItems(list);
  }

  @Override public void initSpinner() {
    dispatchSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
        // Each spinner forwards its selected text, not its position. Android also reports the
        // initial selection once after layout, so the presenter receives a value before any user
        // touch.
        presenter.onHandleStateSelected(dispatchSpinner.getSelectedItem().toString());
      }

      @Override public void onNothingSelected(AdapterView<?> adapterView) {

      }
    });
    dispatchTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        presenter.onDispatchTypeSelected(dispatchTypeSpinner.getSelectedItem().toString());
      }

      @Override public void onNothingSelected(AdapterView<?> adapterView) {

      }
    });
    processSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        presenter.setDealUser(processSpinner.getSelectedItem().toString());
      }

      @Override public void onNothingSelected(AdapterView<?> adapterView) {

      }
    });
  }

  @Override public void setLlReportTypeVisible(int visibility) {
    dispatchTypeLayout.setVisibility(visibility);
  }

  @Override public void setTvSelectRoomText(String s) {
    roomSignText.setText(s);
  }

  /**
   * Unlike the other requests, the body arrives as a raw string and is decoded in two steps. It is
   * first read into BaseResponseBean; when isResult is true, the string form of its data is
   * decoded again as a RoomSignBean list. A false result hands null to the presenter.
   */
  @Override public void getRoomSign(String number) {
    addRequest(ServiceRequests.getTopRoomList(number), new BaseObserver()
    {
      @Override protected void onStart() {
      }

      @Override protected void onSuccess(Object o) {
        String str = (String) o;
        Gson gson = new Gson();
        BaseResponseBean baseResponseBean =
            gson.fromJson(str, new TypeToken<BaseResponseBean>()
            {
            }.getType());
        if (baseResponseBean.isResult()) {
          str = baseResponseBean.getData().toString();
          gson = new Gson();
          List<RoomSignBean> roomSigns =
              gson.fromJson(str, new TypeToken<List<RoomSignBean>>()
              {
              }.getType());
          presenter.setRoomList(roomSigns);
        } else {
          presenter.setRoomList(null);
        }
      }

      @Override protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
        showMsg(msg);
      }

      @Override protected void onFinish() {

      }
    });
  }

  /**
   * Needs roomSignAdapter, created by toSelectRoom.
   */
  @Override public void setRoomList(List<RoomSignBean> list) {
    roomSignAdapter.setRoomSigns(list);
  }

  @Override public void initMaterialRefresh() {
    // Hooks the pull gestures to refreshListener; without this call neither confirm nor loadMore
    // can be reached by pulling.
    refreshLayout.setSunStyle(true);
    refreshLayout.setMaterialRefreshListener(refreshListener);
  }

  @Override public void setTvReportTypeTipText(String s) {
    reportTypeTipText.setText(s);
  }

  @Override public void setTvStartTimeText(String s) {
    startTimeText.setText(s);
  }

  @Override public void setTvEndTimeText(String s) {
    endTimeText.setText(s);
  }

  /**
   * Sends every filter value together with the page number. Results go to
   * presenter.setReportInfoList, and onFinish ends both refresh indicators.
   */
  @Override public void search(String title, String address, String number, String state,
      String user, String roomSign, String community, String percent, boolean isComplaints,
      int page, String reportScope, String customerUserName, String reportTypeName) {
    addRequest(
        ServiceRequests.searchReports(title, address, number, state, user, roomSign, community, percent,
            isComplaints, page, reportScope, customerUserName, reportTypeName),
        new BaseObserver()
        {
          @Override protected void onStart() {
            // Progress stays visible for the whole request. onFinish also makes the same two
            // calls that finishRefresh makes.
            setProgressVisible(true);
          }

          @Override protected void onSuccess(Object o) {
            BaseResponse<List<ReportSearchInfoBean>> response
                = (BaseResponse<List<ReportSearchInfoBean>>) o;
            presenter.setReportInfoList(response.getData());
          }

          @Override protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
            showMsg(msg);
          }

          @Override protected void onFinish() {
            setProgressVisible(false);
            refreshLayout.finishRefresh();
            refreshLayout.finishRefreshLoadMore();
          }
        });
  }

  /**
   * Stops both pull indicators without touching the progress view, unlike the search request's
   * onFinish.
   */
  public void finishRefresh(){
    refreshLayout.finishRefresh();
    refreshLayout.finishRefreshLoadMore();
  }

  /**
   * Passes both ids and sets ActivityFrom to search. SINGLE_TOP avoids stacking a second detail
   * screen when one is already on top.
   */
  @Override public void toWarningDetailActivity(String commId, String incidentId) {
    Intent intent = new Intent();
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.setClass(this, ReportWarningDetailActivity.class);
    intent.putExtra("IncidentID", incidentId);
    intent.putExtra("CommID", commId);
    intent.putExtra("ActivityFrom", "search");
    startActivity(intent);
  }

  @Override public void toSelectProject() {
    if(projectAdapter == null) {
      projectAdapter = new CommunitySelectAdapter(this);
    }
    projectAdapter.setCommunities(null);
    // Multi-select with a select-all link. Filtering is local through filterByName, and the choice
    // leaves only through the confirm text, which passes getSelected and closes the dialog.
    projectAdapter.setSingleSelect(false);
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_community, null);
    final EditText editText = (EditText) view.findViewById(R.id.et_text);
    final ImageView clearButton = (ImageView) view.findViewById(R.id.iv_clean);
    final ListView listView = (ListView) view.findViewById(R.id.lv_list);
    final TextView tvAll = (TextView) view.findViewById(R.id.tv_all);
    final TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);

    clearButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        editText.setText("");
      }
    });
    editText.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        if (CommonUtils.isStringEmpty(s.toString())) {
          clearButton.setVisibility(View.GONE);
        } else {
          clearButton.setVisibility(View.VISIBLE);
        }
        projectAdapter.filterByName(s.toString());
      }
    });
    listView.setAdapter(projectAdapter);
    builder.setView(view);
    // The dialog is created before the click handlers so confirm can dismiss it, and is shown only
    // after all handlers are attached.
    final AlertDialog dialog = builder.create();
    tvConfirm.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        presenter.onProjectSelected(projectAdapter.getSelected());
        dialog.dismiss();
      }
    });
    tvAll.setOnClickListener(new View.OnClickListener()
    {
      @Override public void onClick(View view) {
        projectAdapter.selectAll();
      }
    });
    dialog.show();
  }

  /**
   * Parses the raw body by hand. Result must be a boolean, and data is read in its string form
   * before Result is checked. If Result is true, that text is decoded as a CommunityBean list;
   * otherwise the same text is shown as the message. A body lacking either key only prints the
   * stack trace, and no list is set.
   */
  @Override public void getProject() {
    addRequest(ServiceRequests.getProjects(), new BaseObserver()
    {
      @Override protected void onStart() {
        setProgressVisible(true);
      }

      @Override protected void onSuccess(Object o) {
        String string = (String) o;
        try {
          JSONObject object = new JSONObject(string);
          boolean result = object.getBoolean("Result");
          string = object.getString("data");
          if (result) {
            Gson gson = new Gson();
            List<CommunityBean> communities =
                gson.fromJson(string, new TypeToken<List<CommunityBean>>()
                {
                }.getType());
            presenter.setProjectList(communities);
          } else {
            showMsg(string);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
        showMsg(msg);
      }

      @Override protected void onFinish() {
        setProgressVisible(false);
      }
    });
  }

  @Override public void setProjectList(List<CommunityBean> list) {
    projectAdapter.setCommunities(list);
  }

  @Override public void setTvCommunityText(String s) {
    communityText.setText(s);
  }

  @Override public void setLlCommunityVisible(int visibility) {
    communityLayout.setVisibility(visibility);
  }

  /**
   * The toolbar home arrow closes this screen; any other item goes to the base class.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    final int itemId = item.getItemId();
    boolean result = false;
    if (itemId == android.R.id.home) {
      finish();
      result = true;
    } else {
      result = super.onOptionsItemSelected(item);
    }
    return result;
  }

  /**
   * These lifecycle overrides only delegate to the base class.
   */
  @Override protected void onStart() {
    super.onStart();
  }

  @Override protected void onResume() {
    super.onResume();
  }

  @Override protected void onPause() {
    super.onPause();
  }

  @Override protected void onStop() {
    super.onStop();
  }

  @Override protected void onRestart() {
    super.onRestart();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * Request code 7 ties this launch to the matching branch in onActivityResult; IsSearch is set to
   * true for the type picker.
   */
  @Override public void toSelectReportType() {
    Intent intent = new Intent();
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.setClass(this, ReportTypeSelectActivity.class);
    intent.putExtra("IsSearch", true);
    startActivityForResult(intent, 7);
  }

  @Override public void setTvSelectTypeText(String s) {
    reportTypeText.setText(s);
  }

  /**
   * Bound to these ids by xUtils during injection, so no explicit setOnClickListener is needed.
   */
  @Event({
      R.id.btn_search, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_select_type,
      R.id.tv_select_community, R.id.tv_select_deal_user, R.id.tv_select_room,
      R.id.tv_select_num})
  private void click(View view) {
    switch (view.getId()) {
      case R.id.btn_search:
        // Search reads the time texts back from their views plus the current text of all three
        // spinners; a spinner with no selected item would fail on toString here.
        presenter.search(startTimeText.getText().toString(),
            endTimeText.getText().toString(),
            dispatchSpinner.getSelectedItem().toString(),
            processSpinner.getSelectedItem().toString(),
            dispatchTypeSpinner.getSelectedItem().toString());
        break;
      case R.id.tv_start_time:
        // The picker is given the tapped view itself and the pattern yyyy-MM-dd HH:mm:ss; the
        // search button later reads that view's text, so the chosen time reaches the presenter
        // only through it.
        DatePickDialogView dpdv = new DatePickDialogView(this);
        dpdv.dateTimePicKDialog(startTimeText, true, true,
        "yyyy-MM-dd HH:mm:ss").show();
        break;
      case R.id.tv_end_time:
        dpdv = new DatePickDialogView(this);
        dpdv.dateTimePicKDialog(endTimeText, true, true,
        "yyyy-MM-dd HH:mm:ss").show();
        break;
      case R.id.tv_select_type:
        presenter.selectReportType();
        break;
      case R.id.tv_select_community:
        presenter.selectProject();
        break;
      case R.id.tv_select_deal_user:
        presenter.selectDealUser();
        break;
      case R.id.tv_select_room:
        presenter.selectRoom();
        break;
      case R.id.tv_select_num:
        presenter.selectDispatchNum();
        break;
    }
  }

  /**
   * Row click from ReportSearchAdapter; the reported string is passed unchanged to the presenter.
   */
  @Override public void onClick(String phone) {
    presenter.toWarningDetail(phone);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 7:
        // Only an OK result carrying data is used; a cancelled picker leaves the current report
        // type untouched.
        if (resultCode == Activity.RESULT_OK) {
          if (data != null) {
            ReportTypeBean reportType =
                (ReportTypeBean) data.getSerializableExtra("ReportTypeBean");
            presenter.onReportTypeSelected(reportType);
          }
        }
        break;
    }
  }
}
