/*
 * Shows a household's family members as a RecyclerView list, one card per CustomerFamily. Callers
 * append members through addFamilies, which creates the backing list on first use and redraws
 * every row. onCreateViewHolder inflates item_family, and FamilyViewHolder looks up its six text
 * views once. onBindViewHolder then fills those views with labelled values, or with the
 * placeholder 无 for empty ones. A tap on a phone number is passed to whatever PhoneClickListener
 * setPhoneClickListener stored, and that listener is read at tap time.
 */
package tw.pelrolio.android.adapter5;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Search.CustomerFamily;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 功能:业主信息查看的家庭成员列表适配器
 */
public class CustomerFamilyAdapter extends RecyclerView.Adapter<CustomerFamilyAdapter.FamilyViewHolder> {

    private Context context;
    private PhoneClickListener phoneClickListener;
    /**
     * Stays null until the first addFamilies call. Until then getItemCount depends on
     * CommonUtils.isListEmpty to report a count of 0.
     */
    private List<CustomerFamily> families;


    public CustomerFamilyAdapter(Context context) {
        this.context = context;
    }

    /**
     * 追加数据并刷新
     */
    public void addFamilies(List<CustomerFamily> families) {
        // A null argument is treated as an empty list, so addAll always gets a list and the call
        // still refreshes. The call appends rather than replaces: with 3 members shown, adding 2
        // gives getItemCount 5, and adding the same list twice shows each member twice.
        if (families == null) families = new ArrayList<>();
        if (this.families == null) {
            this.families = new ArrayList<>();
        }
        this.families.addAll(families);
        this.notifyDataSetChanged();
    }

    @Override
    public FamilyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FamilyViewHolder holder = new FamilyViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_family, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(FamilyViewHolder holder, final int position) {
        CustomerFamily item = families.get(position);
        if (item != null) {
            // Each field falls back to 无 when CommonUtils.isStringEmpty reports it empty, so a row
            // always shows all six labels.
            holder.memberNameView.setText("成员名称: " + (CommonUtils.isStringEmpty(item.getMemberName()) ? "无" : item.getMemberName()));
            // Sex code "1" shows 男, and any other non-empty value, such as "2" or "0", shows 女.
            holder.sexView.setText("性别: "+ (CommonUtils.isStringEmpty(item.getSex()) ? "无" : (item.getSex().equals("1") ? "男" : "女"
            )));
            holder.birthdayView.setText("出生日期: "+ (CommonUtils.isStringEmpty(item.getBirthday()) ? "无" : item.getBirthday()));
            holder.paperCodeView.setText("证件号码: "+ (CommonUtils.isStringEmpty(item.getPaperCode()) ? "无" : item.getPaperCode()));
            holder.mobilePhoneView.setText("移动电话: "+ (CommonUtils.isStringEmpty(item.getMobilePhone()) ? "无" : item.getMobilePhone()));
            // The number is read again from the list at tap time, using the position captured when
            // the row was bound. It reaches the listener raw, without the label, so an empty
            // number arrives as it is and not as 无.
            holder.mobilePhoneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //通过接口将电话号码传出
                    phoneClickListener.onPhoneClick(v, families.get(position).getMobilePhone());
                }
            });
            holder.relationshipView.setText("与户主关系: "+ (CommonUtils.isStringEmpty(item.getRelationshipName()) ? "无" :  item.getRelationshipName()));
        }
    }

    /**
     * 设置电话点击的回调接口
     */
    public void setPhoneClickListener(PhoneClickListener phoneClickListener){
        this.phoneClickListener=phoneClickListener;
    }
    @Override
    public int getItemCount() {
        return CommonUtils.isListEmpty(families) ? 0 : families.size();
    }

    /**
     * Caches the item_family text views so that binding a recycled row does no view lookups.
     */
    class FamilyViewHolder extends RecyclerView.ViewHolder {
        TextView memberNameView;
        TextView sexView;
        TextView birthdayView;
        TextView paperCodeView;//证件号码
        TextView mobilePhoneView;
        TextView relationshipView;

        public FamilyViewHolder(View itemView) {
            super(itemView);

            memberNameView = (TextView) itemView.findViewById(R.id.tvMemberName);
            sexView = (TextView) itemView.findViewById(R.id.tvSex);
            birthdayView = (TextView) itemView.findViewById(R.id.tvBirthday);
            paperCodeView = (TextView) itemView.findViewById(R.id.tvPaperCode);
            mobilePhoneView = (TextView) itemView.findViewById(R.id.tvMobilePhone);
            relationshipView = (TextView) itemView.findViewById(R.id.tvRelationshipName);

        }
    }

    /**
     * Receives the tapped view and the member's raw mobile number.
     */
    public interface PhoneClickListener {
        public void onPhoneClick(View view, String phoneNumber);
    }
}
