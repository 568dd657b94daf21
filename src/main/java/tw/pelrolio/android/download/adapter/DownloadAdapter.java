/*
 * Shows download tasks as a sectioned list, with one header per group and one row per task, and
 * starts each task's request when its row is bound. bindItem drives a per-row state string. A row
 * in "开始下载" with no live handle moves to "下载中" and starts either an xUtils HTTP post (names
 * starting "设备巡检") or an RxJava observable through subscribe. When the request ends, the row
 * becomes "下载完成" or "点击重试", and the parsed list goes to the matching DownloadListener method;
 * tapping "点击重试" reruns the stored request. A finished "巡查计划" task appends one "对象标准" row per page
 * to its group, and those rows download through the same path. isAllDownloaded and
 * cancelUnfinishedDownloads read the same state and handle fields that the callbacks write.
 */
package tw.pelrolio.android.download.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import com.google.gson.Gson;
import com.pritario.httpmodel.base.BaseObserver;
import com.taltarix.android.base.adapter.BindingViewHolder;
import com.taltarix.android.base.adapter.SectionedAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Download.DownloadInfoNewBean;
import tw.pelrolio.android.bean.Download.DownloadNewBean;
import tw.pelrolio.android.bean.Other.Person;
import tw.pelrolio.android.bean.Other.Problem;
import tw.pelrolio.android.databinding.ItemDownloadFooterBinding;
import tw.pelrolio.android.databinding.ItemDownloadGroupBinding;
import tw.pelrolio.android.databinding.ItemDownloadItemBinding;
import tw.pelrolio.android.entity.bean.LineRoomInspection.LineRoomInspectionBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.LineRoomRectificationBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonGenreBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonObjectBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonUnitBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.LineRoomCause;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.entity.bean.equipment.EquipmentPatrol;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanObjectStandardBean;
import tw.pelrolio.android.entity.bean.quality.QualityCheck;
import tw.pelrolio.android.entity.bean.quality.QualityImprovement;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponseBean;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * Supplies SectionedAdapter with per-group counts, holder factories and binders. Every holder it
 * creates carries its data-binding object, so the bind hooks can cast the holder to
 * BindingViewHolder and the binding back to the layout's binding class.
 */
public class DownloadAdapter extends SectionedAdapter {

    /**
     * Used to build the inflater and to resolve the success and failure colours of the state text.
     */
    private Context context;

    /**
     * Held by reference, not copied, so the page rows that bindItem appends after a plan download
     * also appear in the caller's beans. Stays null until setGroups is first called.
     */
    private List<DownloadNewBean> groups;

    /**
     * Built once from context and shared by the three holder factories.
     */
    private LayoutInflater inflater;

    /**
     * Created empty in the constructor and exposed as a public final field. Within this class,
     * request handles are kept per row in mDisposable instead of being added here.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * May be null. Every callback checks it first, so downloads still run and states still update,
     * but the parsed lists are not passed anywhere.
     */
    private DownloadListener listener;

    /**
     * The listener is kept for the adapter's lifetime and is called from request callbacks long
     * after construction, so whatever it refers to must still be usable when results arrive.
     */
    public DownloadAdapter(Context context, DownloadListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * A null argument becomes an empty list, so the later groups.get and size calls in the binders
     * work on a real list. notifyDataSetChanged then rebinds every visible row, and that rebind is
     * also what starts any row still in "开始下载".
     */
    public void setGroups(List<DownloadNewBean> groups) {
        this.groups = groups == null ? new ArrayList<DownloadNewBean>() : groups;
        notifyDataSetChanged();
    }

    @Override
    protected int getGroupCount() {
        // Reports zero whenever isListEmpty holds for groups, otherwise one section per bean in
        // the list.
        return CommonUtils.isListEmpty(groups) ? 0 : groups.size();
    }

    @Override
    protected int getChildCount(int groupPosition) {
        // A group whose tagInfoList is empty by isListEmpty has no child rows. The group bean
        // itself is read without a null check, so groups must not hold null at any position
        // counted by getGroupCount.
        return CommonUtils.isListEmpty((groups.get(groupPosition)).tagInfoList) ? 0 : groups.get(groupPosition).tagInfoList.size();
    }

    @Override
    protected boolean hasFooter(int groupPosition) {
        // Reports a footer only for a section with no child rows, which includes a null group bean
        // or an empty list. For example, a group whose tagInfoList is empty gets a header plus a
        // footer, while a group with three tasks gets a header and three rows but no footer.
        return CommonUtils.isListEmpty(groups) || groups.get(groupPosition) == null || CommonUtils.isListEmpty(groups.get(groupPosition).tagInfoList);
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // Each SectionedAdapter factory hook forwards to a binding-based factory below, so every
        // holder is a BindingViewHolder. The bind hooks rely on this when they cast.
        return createGroupViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        return inflateFooterViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    protected void bindHeader(RecyclerView.ViewHolder holder, int groupPosition) {
        // The cast holds because createHeaderViewHolder only ever returns a BindingViewHolder.
        bindGroup((BindingViewHolder) holder, groupPosition);
    }

    @Override
    protected void bindFooter(RecyclerView.ViewHolder holder, int groupPosition) {
        // The cast makes this call resolve to the BindingViewHolder overload rather than back to
        // this method.
        bindFooter((BindingViewHolder) holder, groupPosition);
    }

    @Override
    protected void bindChild(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        bindItem((BindingViewHolder) holder, groupPosition, childPosition);
    }

    protected BindingViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToParent false so RecyclerView can attach the view itself.
        // setBinding stores the binding so bindGroup can fetch it again and cast it to
        // ItemDownloadGroupBinding.
        ItemDownloadGroupBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_download_group, parent, false);
        BindingViewHolder viewHolder = new BindingViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    protected BindingViewHolder inflateFooterViewHolder(ViewGroup parent, int viewType) {
        // Same pattern as the group holder, using the footer layout. bindFooter never reads the
        // binding.
        ItemDownloadFooterBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_download_footer, parent, false);
        BindingViewHolder viewHolder = new BindingViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    protected BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The row holder's binding is cast back to ItemDownloadItemBinding in bindItem, so this
        // factory and that cast must use the same layout.
        ItemDownloadItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_download_item, parent, false);
        BindingViewHolder viewHolder = new BindingViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    /**
     * Only the group name is set. The header has no click handling.
     */
    protected void bindGroup(BindingViewHolder holder, final int groupPosition) {
        ((ItemDownloadGroupBinding) holder.getBinding()).tvGroupName.setText((groups.get(groupPosition)).groupName);
    }

    /**
     * Binds nothing, so every footer looks the same whatever the group.
     */
    protected void bindFooter(BindingViewHolder holder, int groupPosition) {
    }

    /**
     * Binding does more than display. This is where each row's download starts and where its retry
     * listener is attached, so every rebind reruns these checks, including the rebinds that the
     * callbacks trigger through notifyDataSetChanged. Because requests begin only here, a row that
     * is never bound never starts downloading.
     */
    protected void bindItem(BindingViewHolder holder, final int groupPosition, final int childPosition) {
        final ItemDownloadItemBinding binding = (ItemDownloadItemBinding) holder.getBinding();
        final DownloadNewBean group = groups.get(groupPosition);
        // Guards against a null group, a list shorter than childPosition and a null entry. If any
        // of these fails, nothing is set and the recycled holder keeps showing whatever it was
        // last bound to.
        if (group != null && group.tagInfoList != null && group.tagInfoList.size() > childPosition && group.tagInfoList.get(childPosition) != null) {
            final DownloadInfoNewBean info = group.tagInfoList.get(childPosition);
            if (info == null) {
                return;
            }
            // taskName and state must be non-null from here on, because equals, contains and
            // startsWith are called on them directly.
            binding.tvTaskName.setText(info.taskName);

            //设置状态和点击事件
            binding.tvState.setText(info.state);
            // This runs after tvState already shows the old text, so the forced "下载完成" shows in
            // the colour now and in the text on the next bind. Because it is forced on every bind,
            // this task never enters the start block or the retry path, and isAllDownloaded always
            // counts it as finished.
            if (info.taskName.equals("验房房屋信息")) {
                info.state = "下载完成";
            }
            // Only "下载完成" gets text_success. "开始下载", "下载中" and "点击重试" all get text_fail.
            binding.tvState.setTextColor(info.state.equals("下载完成") ?
                    ContextCompat.getColor(context, R.color.text_success) :
                    ContextCompat.getColor(context, R.color.text_fail));
            // A new listener is set on every bind and captures this row's info and group, so a
            // recycled holder acts on the bean it was last bound to. A tap does nothing unless the
            // row's state is "点击重试" at the moment of the tap.
            binding.tvState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击事件
                    if ("点击重试".equals(info.state)) {
                        // An earlier handle not yet disposed is disposed before the new request's
                        // handle is stored over it below.
                        if (info.mDisposable != null && !info.mDisposable.isDisposed()) {
                            info.mDisposable.dispose();
                        }
                        // Set before the request is issued so the row can no longer be tapped into
                        // a second retry. The redraw at the end of this block shows the change at
                        // once.
                        info.state = "下载中";
                        // A retry reuses the request stored on the row: mObservables for the
                        // xUtils path and mObservable for the RxJava path. Nothing new is built
                        // here.
                        if (info.mObservable != null || info.mObservables != null) {
                            // Names containing "设备巡检" are posted again through xUtils with
                            // mObservables as the request parameters. Every other name
                            // resubscribes mObservable.
                            if (info.taskName.contains("设备巡检")) {
                                // The xUtils post is wrapped in a Runnable and handed to x.task()
                                // rather than being issued directly from the click handler.
                                x.task().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // No Disposable comes back from this call, so mDisposable
                                        // keeps its earlier value, which was disposed above if it
                                        // was still live.
                                        x.http().post(info.mObservables, new Callback.CommonCallback<String>() {
                                            @Override
                                            public void onSuccess(String result) {
                                                try {
                                                    // The reply is read as raw JSON: "Result" decides
                                                    // the state and "data" is parsed as a list of
                                                    // EquipmentPatrol. Both keys must be present, or
                                                    // JSONException is thrown and the row is marked
                                                    // for retry.
                                                    JSONObject object = new JSONObject(result);
                                                    boolean Result = object.getBoolean("Result");

                                                    String data = object.getString("data");
                                                    // data is read before Result is checked, so a reply
                                                    // without a "data" key throws and ends at retry even
                                                    // when Result is false.
                                                    if(!Result) {
                                                        info.state = "点击重试";
                                                    } else {
                                                        info.state = "下载完成";
                                                        // Parses data only when Result is true. A JSON array
                                                        // with no elements yields an empty list, which is
                                                        // still passed to the listener.
                                                        List<EquipmentPatrol> equipmentPatrols = new Gson().fromJson(data,
                                                                new com.google.gson.reflect.TypeToken<List<EquipmentPatrol>>() {
                                                                }.getType());
                                                        if (listener != null) {
                                                            Log.e("下载巡检数据", ""+equipmentPatrols.size());
                                                            listener.onEquipmentPatrolDownloaded(equipmentPatrols);
                                                        }
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    info.state = "点击重试";
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable ex, boolean isOnCallback) {
                                                // Any transport or callback error marks the row for
                                                // retry. onFinished still runs afterwards and
                                                // redraws it.
                                                info.state = "点击重试";
                                            }

                                            // A cancelled request leaves the row at "下载中", since
                                            // no state is written here.
                                            @Override
                                            public void onCancelled(CancelledException cex) {

                                            }

                                            @Override
                                            public void onFinished() {
                                                // Redraws so the new state text and colour appear.
                                                notifyDataSetChanged();
                                            }
                                        });
                                    }
                                });
                            } else {
                                assert info.mObservable != null;
                                // The new handle replaces mDisposable so that cancelUnfinishedDownloads and a
                                // later retry can reach it. The result chain below must stay in
                                // step with the one in the start path. It differs only by the
                                // extra "验房房屋信息" branch.
                                info.mDisposable = subscribe(info.mObservable, new BaseObserver<String>() {
                                    @Override
                                    protected void onSuccess(String s) {
                                        // onSuccess only forwards the reply. Routing lives in
                                        // handleResult so the branches that reparse it can use the
                                        // whole body string.
                                        handleResult(s);
                                    }

                                    protected void handleResult(String body) {
                                        // Every reply is first read as BaseResponseBean. isResult
                                        // decides the state, and getData supplies the list for
                                        // most branches.
                                        BaseResponseBean responseBean = new Gson().fromJson(body,
                                                new com.google.gson.reflect.TypeToken<BaseResponseBean>() {
                                                }.getType());
                                        if (!responseBean.isResult()) {
                                            info.state = "点击重试";
                                        } else {
                                            // The state is set to "下载完成" before any data is
                                            // parsed, so a branch that catches a JSONException
                                            // still leaves the row finished.
                                            info.state = "下载完成";
                                            // Branches are tried in order by name prefix, and the
                                            // first match wins. A name that matches none still
                                            // ends at "下载完成" with nothing passed on.
                                            if (info.taskName.startsWith("品质核查")) {
                                                List<QualityCheck> qualityChecks = new Gson().fromJson(responseBean.getData().toString(),
                                                        new com.google.gson.reflect.TypeToken<List<QualityCheck>>() {
                                                        }.getType());
                                                if (listener != null) {
                                                    listener.onQualityCheckDownloaded(qualityChecks);
                                                }
                                            } else if (info.taskName.startsWith("品质整改")) {
                                                List<QualityImprovement> qualityImprovements = new Gson().fromJson(responseBean.getData().toString(),
                                                        new com.google.gson.reflect.TypeToken<List<QualityImprovement>>() {
                                                        }.getType());
                                                if (listener != null) {
                                                    listener.onQualityImprovementDownloaded(qualityImprovements);
                                                }
                                            } else if (info.taskName.startsWith("设备维保")) {
                                                List<EquipmentMaintenance> equipmentMaintenances = new Gson().fromJson(responseBean.getData().toString(),
                                                        new com.google.gson.reflect.TypeToken<List<EquipmentMaintenance>>() {
                                                        }.getType());
                                                if (listener != null) {
                                                    listener.onEquipmentMaintenanceDownloaded(equipmentMaintenances);
                                                }
                                            } else if (info.taskName.startsWith("整改问题类型")) {
                                                List<Problem> problems = new Gson().fromJson(responseBean.getData().toString(),
                                                        new com.google.gson.reflect.TypeToken<List<Problem>>() {
                                                        }.getType());
                                                if (listener != null) {
                                                    listener.onProblemDownloaded(problems);
                                                }
                                            } else if (info.taskName.startsWith("物管人员信息")) {
                                                List<Person> persons = new Gson().fromJson(responseBean.getData().toString(),
                                                        new com.google.gson.reflect.TypeToken<List<Person>>() {
                                                        }.getType());
                                                if (listener != null) {
                                                    listener.onPersonDownloaded(persons);
                                                }
                                            } else if (info.taskName.startsWith("巡查计划") && !info.taskName.contains("对象标准")) {
                                                List<InspectionPlanBean> plans = new Gson().fromJson(responseBean.getData().toString(),
                                                        new com.google.gson.reflect.TypeToken<List<InspectionPlanBean>>() {
                                                        }.getType());
                                                if (listener != null) {
                                                    // The listener receives the plans before the page
                                                    // rows are built and appended.
                                                    listener.onInspectionPlanDownloaded(plans);
                                                }

                                                List<DownloadInfoNewBean> standardInfos = new ArrayList<>();
                                                //根据每个计划的巡查对象标准分页加载
                                                for (InspectionPlanBean plan : plans) {
                                                    // Plans with a page size of zero or less are
                                                    // skipped, which also keeps the divisions below from
                                                    // dividing by zero.
                                                    if (plan.getObjectStandardPageSize() > 0) {
                                                        // Ceiling division. With count 45 and size 20, 45/20
                                                        // is 2 with remainder 5, giving 3 pages. With count
                                                        // 40 and size 20 the result is exactly 2. With count
                                                        // 0 there are 0 pages and no rows are added.
                                                        int pageTotal = plan.getObjectStandardCount() / plan.getObjectStandardPageSize();
                                                        if (plan.getObjectStandardCount() % plan.getObjectStandardPageSize() != 0) {
                                                            pageTotal++;
                                                        }
                                                        // Pages run from 1 to pageTotal inclusive. Each
                                                        // label shows the first and last item of the page,
                                                        // with the last capped at the count. For count 45
                                                        // and size 20, the three rows end in "-对象标准(1-20)",
                                                        // "(21-40)" and "(41-45)".
                                                        for (int page = 1; page < pageTotal + 1; page++) {
                                                            standardInfos.add(
                                                                    new DownloadInfoNewBean(info.taskName +
                                                                            "-对象标准(" +
                                                                            ((page - 1) * plan.getObjectStandardPageSize() + 1) + "-" + (plan.getObjectStandardPageSize() * page > plan.getObjectStandardCount() ? plan.getObjectStandardCount() : plan.getObjectStandardPageSize() * page) + ")",
                                                                            ServiceRequests.downloadTaskObjectStandard(plan.getTaskId(),
                                                                                    page,
                                                                                    plan.getObjectStandardPageSize())));
                                                        }
                                                    }
                                                }
                                                // The page rows go to the end of the same group this
                                                // plan row belongs to. subscribe delivers this
                                                // callback on the main thread, so the list change
                                                // and the redraw happen on the same thread that
                                                // binds rows.
                                                group.tagInfoList.addAll(standardInfos);
                                                notifyDataSetChanged();
                                            } else if (info.taskName.contains("对象标准")) {
                                                List<InspectionPlanObjectStandardBean> standards = new Gson().fromJson(responseBean.getData().toString(),
                                                        new com.google.gson.reflect.TypeToken<List<InspectionPlanObjectStandardBean>>() {
                                                        }.getType());
                                                if (listener != null) {
                                                    listener.onInspectionStandardLoaded(standards);
                                                }
                                            } else if (info.taskName.startsWith("验房房屋信息")) {
                                                try {
                                                    // This branch, like the "查验计划" and "查验整改" branches,
                                                    // rereads the raw body and gives the "data" string
                                                    // straight to Gson instead of using getData. A
                                                    // JSONException is only printed, and the row stays
                                                    // at "下载完成" with nothing passed on.
                                                    JSONObject object = new JSONObject(body);
                                                    String data = object.getString("data");
                                                    List<CommonRoomBean> lineRoomHouses = new Gson().fromJson(data,
                                                            new com.google.gson.reflect.TypeToken<List<CommonRoomBean>>() {
                                                            }.getType());
                                                    if (listener != null) {
                                                        listener.onlineCommonRoomDownloaded(lineRoomHouses);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            } else if (info.taskName.startsWith("责任/整改单位")) {
                                                List<CommonUnitBean> lineRoomUnits = new Gson().fromJson(responseBean.getData().toString(),
                                                        new com.google.gson.reflect.TypeToken<List<CommonUnitBean>>() {
                                                        }.getType());
                                                if (listener != null) {
                                                    listener.onlineCommonUnitDownloaded(lineRoomUnits);
                                                }
                                            } else if (info.taskName.startsWith("报事类别")) {
                                                List<CommonGenreBean> lineRoomGenres = new Gson().fromJson(responseBean.getData().toString(),
                                                        new com.google.gson.reflect.TypeToken<List<CommonGenreBean>>() {
                                                        }.getType());
                                                if (listener != null) {
                                                    listener.onlineCommonGenreDownloaded(lineRoomGenres);
                                                }
                                            } else if (info.taskName.startsWith("房屋关联对象关联责任/整改单位")) {
                                                List<CommonObjectBean> lineRoomObjects = new Gson().fromJson(responseBean.getData().toString(),
                                                        new com.google.gson.reflect.TypeToken<List<CommonObjectBean>>() {
                                                        }.getType());
                                                if (listener != null) {
                                                    listener.onlineCommonObjectDownloaded(lineRoomObjects);
                                                }
                                            } else if (info.taskName.startsWith("不合格原因")) {
                                                List<LineRoomCause> lineRoomCauses = new Gson().fromJson(responseBean.getData().toString(),
                                                        new com.google.gson.reflect.TypeToken<List<LineRoomCause>>() {
                                                        }.getType());
                                                if (listener != null) {
                                                    listener.onlineCauseDownloaded(lineRoomCauses);
                                                }
                                            } else if (info.taskName.startsWith("查验计划")) {
                                                try {
                                                    JSONObject object = new JSONObject(body);
                                                    String data = object.getString("data");
                                                    List<LineRoomInspectionBean> lineRoomInspectionBeans = new Gson().fromJson(data,
                                                            new com.google.gson.reflect.TypeToken<List<LineRoomInspectionBean>>() {
                                                            }.getType());
                                                    if (listener != null) {
                                                        listener.onlineRoomInspectionDownloaded(lineRoomInspectionBeans);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }


                                            } else if (info.taskName.startsWith("查验整改")) {
                                                try {
                                                    JSONObject object = new JSONObject(body);
                                                    String data = object.getString("data");
                                                    List<LineRoomRectificationBean> lineRoomRectificationBeans = new Gson().fromJson(data,
                                                            new com.google.gson.reflect.TypeToken<List<LineRoomRectificationBean>>() {
                                                            }.getType());
                                                    if (listener != null) {
                                                        listener.onlineRoomRectificationDownloaded(lineRoomRectificationBeans);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }


                                        }
                                    }

                                    @Override
                                    protected void onFailure(Throwable e, boolean isNetworkError, String msg) {
                                        // Any failure that BaseObserver reports marks the row for
                                        // retry. The redraw is left to onFinish.
                                        info.state = "点击重试";
                                    }

                                    @Override
                                    protected void onStart() {
                                    }

                                    @Override
                                    protected void onFinish() {
                                        // Redraws once the request ends so the state written by
                                        // onSuccess or onFailure is shown.
                                        notifyDataSetChanged();
                                    }
                                });
                            }
                            // Redraws immediately so "下载中" replaces "点击重试" without waiting for the
                            // reply.
                            notifyDataSetChanged();
                        }
                    }
                }
            });

            //开始请求
            if (info.mDisposable == null || info.mDisposable.isDisposed()) {
                // Reached only when there is no handle yet or it is disposed, and of those rows
                // only the ones in "开始下载" start. Setting "下载中" first keeps the next bind from
                // starting a second request.
                if ("开始下载".equals(info.state)) {
                    info.state = "下载中";
                    // These rows never set mDisposable, so the state string is the only guard
                    // against a repeat, and cancelUnfinishedDownloads cannot reach them.
                    if (info.taskName.startsWith("设备巡检")) {
                        // mObservables is passed as the xUtils request parameters. The start path
                        // posts directly, without the x.task() wrapper used on retry.
                        x.http().post(info.mObservables, new Callback.CommonCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                // Logs the raw reply before parsing, so a malformed body can still
                                // be seen in the log.
                                Log.e("下载巡检数据是否存在", ""+result);
                                try {
                                    JSONObject object = new JSONObject(result);
                                    boolean Result = object.getBoolean("Result");

                                    String data = object.getString("data");
                                    if(!Result) {
                                        info.state = "点击重试";
                                    } else {
                                        info.state = "下载完成";
                                        List<EquipmentPatrol> equipmentPatrols = new Gson().fromJson(data, new com.google.gson.reflect.TypeToken<List<EquipmentPatrol>>() {
                                        }.getType());

                                        // Logs each patrol's space id before the list is handed
                                        // on.
                                        for(int i = 0;i<equipmentPatrols.size();i++){
                                            Log.e("ssss", "Id::"+equipmentPatrols.get(i).getSpaceId());
                                        }

                                        if (listener != null) {
                                            Log.e("下载巡检数据", ""+equipmentPatrols.size());
                                            listener.onEquipmentPatrolDownloaded(equipmentPatrols);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    info.state = "点击重试";
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                info.state = "点击重试";
                            }

                            @Override
                            public void onCancelled(CancelledException cex) {

                            }

                            @Override
                            public void onFinished() {
                                notifyDataSetChanged();
                            }
                        });
                    } else {
                        // The returned handle is stored before any result can be delivered,
                        // because results are observed on the main thread that is running this
                        // bind. A rebind during the request therefore finds a live mDisposable and
                        // skips this whole block.
                        info.mDisposable = subscribe(info.mObservable, new BaseObserver<String>() {
                            @Override
                            protected void onSuccess(String s) {
                                handleResult(s);
                            }

                            protected void handleResult(String body) {
                                BaseResponseBean responseBean = new Gson().fromJson(body,
                                        new com.google.gson.reflect.TypeToken<BaseResponseBean>() {
                                        }.getType());
                                // A false isResult marks the row for retry and parses nothing. The
                                // row can then be restarted only by tapping its state.
                                if (!responseBean.isResult()) {
                                    info.state = "点击重试";
                                } else {
                                    info.state = "下载完成";
                                    if (info.taskName.startsWith("品质核查")) {
                                        List<QualityCheck> qualityChecks = new Gson().fromJson(responseBean.getData().toString(),
                                                new com.google.gson.reflect.TypeToken<List<QualityCheck>>() {
                                                }.getType());
                                        if (listener != null) {
                                            listener.onQualityCheckDownloaded(qualityChecks);
                                        }
                                    } else if (info.taskName.startsWith("品质整改")) {
                                        List<QualityImprovement> qualityImprovements = new Gson().fromJson(responseBean.getData().toString(),
                                                new com.google.gson.reflect.TypeToken<List<QualityImprovement>>() {
                                                }.getType());
                                        if (listener != null) {
                                            listener.onQualityImprovementDownloaded(qualityImprovements);
                                        }
                                    } else if (info.taskName.startsWith("设备维保")) {
                                        List<EquipmentMaintenance> equipmentMaintenances = new Gson().fromJson(responseBean.getData().toString(),
                                                new com.google.gson.reflect.TypeToken<List<EquipmentMaintenance>>() {
                                                }.getType());
                                        if (listener != null) {
                                            listener.onEquipmentMaintenanceDownloaded(equipmentMaintenances);
                                        }
                                    } else if (info.taskName.startsWith("整改问题类型")) {
                                        List<Problem> problems = new Gson().fromJson(responseBean.getData().toString(),
                                                new com.google.gson.reflect.TypeToken<List<Problem>>() {
                                                }.getType());
                                        if (listener != null) {
                                            listener.onProblemDownloaded(problems);
                                        }
                                    } else if (info.taskName.startsWith("物管人员信息")) {
                                        List<Person> persons = new Gson().fromJson(responseBean.getData().toString(),
                                                new com.google.gson.reflect.TypeToken<List<Person>>() {
                                                }.getType());
                                        if (listener != null) {
                                            listener.onPersonDownloaded(persons);
                                        }
                                    } else if (info.taskName.startsWith("巡查计划") && !info.taskName.contains("对象标准")) {
                                        List<InspectionPlanBean> plans = new Gson().fromJson(responseBean.getData().toString(),
                                                new com.google.gson.reflect.TypeToken<List<InspectionPlanBean>>() {
                                                }.getType());
                                        if (listener != null) {
                                            listener.onInspectionPlanDownloaded(plans);
                                        }

                                        // Same paging as on retry. For example, count 25 with size
                                        // 10 gives 25/10 = 2, and remainder 5 raises it to 3, so
                                        // rows ending in "(1-10)", "(11-20)" and "(21-25)" are
                                        // appended.
                                        List<DownloadInfoNewBean> standardInfos = new ArrayList<>();
                                        //根据每个计划的巡查对象标准分页加载
                                        for (InspectionPlanBean plan : plans) {
                                            if (plan.getObjectStandardPageSize() > 0) {
                                                int pageTotal = plan.getObjectStandardCount() / plan.getObjectStandardPageSize();
                                                if (plan.getObjectStandardCount() % plan.getObjectStandardPageSize() != 0) {
                                                    pageTotal++;
                                                }
                                                for (int page = 1; page < pageTotal + 1; page++) {
                                                    standardInfos.add(
                                                            new DownloadInfoNewBean(info.taskName +
                                                                    "-对象标准(" +
                                                                    ((page - 1) * plan.getObjectStandardPageSize() + 1) + "-" + (plan.getObjectStandardPageSize() * page > plan.getObjectStandardCount() ? plan.getObjectStandardCount() : plan.getObjectStandardPageSize() * page) + ")",
                                                                    ServiceRequests.downloadTaskObjectStandard(plan.getTaskId(),
                                                                            page,
                                                                            plan.getObjectStandardPageSize())));
                                                }
                                            }
                                        }
                                        // Appending raises getChildCount for this group. The
                                        // redraw lets the new rows bind, and binding starts the
                                        // ones whose state is "开始下载".
                                        group.tagInfoList.addAll(standardInfos);
                                        notifyDataSetChanged();
                                    } else if (info.taskName.contains("对象标准")) {
                                        List<InspectionPlanObjectStandardBean> standards = new Gson().fromJson(responseBean.getData().toString(),
                                                new com.google.gson.reflect.TypeToken<List<InspectionPlanObjectStandardBean>>() {
                                                }.getType());
                                        if (listener != null) {
                                            listener.onInspectionStandardLoaded(standards);
                                        }
                                    } else if (info.taskName.startsWith("责任/整改单位")) {
                                        List<CommonUnitBean> lineRoomUnits = new Gson().fromJson(responseBean.getData().toString(),
                                                new com.google.gson.reflect.TypeToken<List<CommonUnitBean>>() {
                                                }.getType());
                                        if (listener != null) {
                                            listener.onlineCommonUnitDownloaded(lineRoomUnits);
                                        }
                                    } else if (info.taskName.startsWith("报事类别")) {
                                        List<CommonGenreBean> lineRoomGenres = new Gson().fromJson(responseBean.getData().toString(),
                                                new com.google.gson.reflect.TypeToken<List<CommonGenreBean>>() {
                                                }.getType());
                                        if (listener != null) {
                                            listener.onlineCommonGenreDownloaded(lineRoomGenres);
                                        }
                                    } else if (info.taskName.startsWith("房屋关联对象关联责任/整改单位")) {
                                        List<CommonObjectBean> lineRoomObjects = new Gson().fromJson(responseBean.getData().toString(),
                                                new com.google.gson.reflect.TypeToken<List<CommonObjectBean>>() {
                                                }.getType());
                                        if (listener != null) {
                                            listener.onlineCommonObjectDownloaded(lineRoomObjects);
                                        }
                                    } else if (info.taskName.startsWith("不合格原因")) {
                                        List<LineRoomCause> lineRoomCauses = new Gson().fromJson(responseBean.getData().toString(),
                                                new com.google.gson.reflect.TypeToken<List<LineRoomCause>>() {
                                                }.getType());
                                        if (listener != null) {
                                            listener.onlineCauseDownloaded(lineRoomCauses);
                                        }
                                    } else if (info.taskName.startsWith("查验计划")) {
                                        // The raw body is reread for "data". A JSONException
                                        // leaves the row at "下载完成" and calls no listener.
                                        try {
                                            JSONObject object = new JSONObject(body);
                                            String data = object.getString("data");
                                            List<LineRoomInspectionBean> lineRoomInspectionBeans = new Gson().fromJson(data,
                                                    new com.google.gson.reflect.TypeToken<List<LineRoomInspectionBean>>() {
                                                    }.getType());
                                            if (listener != null) {
                                                listener.onlineRoomInspectionDownloaded(lineRoomInspectionBeans);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }


                                    } else if (info.taskName.startsWith("查验整改")) {
                                        try {
                                            JSONObject object = new JSONObject(body);
                                            String data = object.getString("data");
                                            List<LineRoomRectificationBean> lineRoomRectificationBeans = new Gson().fromJson(data,
                                                    new com.google.gson.reflect.TypeToken<List<LineRoomRectificationBean>>() {
                                                    }.getType());
                                            if (listener != null) {
                                                listener.onlineRoomRectificationDownloaded(lineRoomRectificationBeans);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }
                            }

                            @Override
                            protected void onFailure(Throwable e, boolean isNetworkError, String msg) {
                                // Marks the row for retry. The redraw happens in onFinish.
                                info.state = "点击重试";
                            }

                            @Override
                            protected void onStart() {
                            }

                            @Override
                            protected void onFinish() {
                                // Without this redraw, the finished or failed state would not
                                // appear until something else rebinds the row.
                                notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        }
    }

    // Subscribes on the io scheduler, delivers on the main thread and forwards every event to the observer
    private io.reactivex.disposables.Disposable subscribe(Observable<String> observable, final BaseObserver<String> observer) {
        // The four-argument subscribe hands each signal to the matching BaseObserver method, and
        // BaseObserver's own code decides how they reach onSuccess, onFailure and onFinish. The
        // returned Disposable is what bindItem stores as mDisposable, and disposing it stops
        // further delivery. Because of observeOn, handleResult, the list appends and
        // notifyDataSetChanged all run on the main thread.
        return observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String responseBodyResponse) throws Exception {
                        observer.onNext(responseBodyResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        observer.onError(throwable);
                    }
                }, new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        observer.onComplete();
                    }
                }, new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        // Passes the upstream handle to the observer as soon as the subscription
                        // is made, before any reply.
                        observer.onSubscribe(disposable);
                    }
                });
    }

    /**
     * Starts true, so having no groups, or only null or empty groups, counts as fully downloaded.
     * A single row in any state other than "下载完成" makes the result false. For example, a group
     * with states 下载完成 and 点击重试 gives false. Every row's state must be non-null.
     */
    public boolean isAllDownloaded() {
        boolean allDownloaded = true;
        if (!CommonUtils.isListEmpty(groups)) {
            for (DownloadNewBean group : groups) {
                // Null groups and groups with no rows are skipped rather than counted as
                // unfinished.
                if (group == null || CommonUtils.isListEmpty(group.tagInfoList)) {
                    continue;
                }
                for (DownloadInfoNewBean item : group.tagInfoList) {
                    if (!item.state.equals("下载完成")) {
                        allDownloaded = false;
                    }
                }
            }
        }
        return allDownloaded;
    }

    /**
     * Disposes the handle of every row that is not yet "下载完成", has a handle, and is not yet
     * disposed. Rows started through the HTTP callback ("设备巡检" in the start path) have no handle and
     * are left alone. States are not changed here.
     */
    public void cancelUnfinishedDownloads() {
        // Null and empty groups are skipped, the same way isAllDownloaded skips them.
        if (!CommonUtils.isListEmpty(groups)) {
            for (DownloadNewBean group : groups) {
                if (group == null || CommonUtils.isListEmpty(group.tagInfoList)) {
                    continue;
                }
                for (DownloadInfoNewBean item : group.tagInfoList) {
                    // Finished rows and rows without a live handle are skipped. A disposed row
                    // keeps its current state, such as "下载中", and bindItem does not restart it
                    // later, because only "开始下载" starts a request there.
                    if (item.state.equals("下载完成")||item.mDisposable ==null||item.mDisposable.isDisposed()) {
                        continue;
                    }
                    item.mDisposable.dispose();
                }
            }
        }
    }

    /**
     * Receives each task's parsed list on success. The adapter calls one method per finished row,
     * chosen by the row's name prefix, and calls nothing when a request fails. Calls come from
     * request callbacks, and on the RxJava path subscribe delivers them on the main thread.
     */
    public interface DownloadListener {
        void onlineCommonRoomDownloaded(List<CommonRoomBean> lineRoomHouses);

        void onlineCommonUnitDownloaded(List<CommonUnitBean> lineRoomUnits);

        void onlineCommonObjectDownloaded(List<CommonObjectBean> lineRoomObjects);

        void onlineCommonGenreDownloaded(List<CommonGenreBean> lineRoomGenres);

        void onlineCauseDownloaded(List<LineRoomCause> lineRoomCauses);

        /**
         * Called from the "查验计划" branch, with the list parsed from the raw "data" string.
         */
        void onlineRoomInspectionDownloaded(List<LineRoomInspectionBean> lineRoomInspectionBeans);

        /**
         * Called from the "查验整改" branch, with the list parsed from the raw "data" string.
         */
        void onlineRoomRectificationDownloaded(List<LineRoomRectificationBean> lineRoomRectificationBeans);


        void onQualityCheckDownloaded(List<QualityCheck> qualityChecks);

        void onQualityImprovementDownloaded(List<QualityImprovement> qualityImprovements);

        /**
         * Delivered from the xUtils callback of a row whose name starts with, or on retry
         * contains, "设备巡检".
         */
        void onEquipmentPatrolDownloaded(List<EquipmentPatrol> equipmentPatrols);

        void onEquipmentMaintenanceDownloaded(List<EquipmentMaintenance> equipmentMaintenances);

        void onProblemDownloaded(List<Problem> problems);

        void onPersonDownloaded(List<Person> persons);

        /**
         * Called with the plan list before the page rows for its object standards are added to the
         * group.
         */
        void onInspectionPlanDownloaded(List<InspectionPlanBean> plans);

        /**
         * Called once for each finished "对象标准" page row, each time with that page's list only.
         */
        void onInspectionStandardLoaded(List<InspectionPlanObjectStandardBean> standards);
    }

}
