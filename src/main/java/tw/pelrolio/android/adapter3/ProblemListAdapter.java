/*
 * Backs a ListView of problems, with one row per problem showing its type text, and narrows the
 * rows by a substring match on that type. problems and allProblems start as the same list.
 * filterByName swaps only problems, and getCount, getProblem and getView read that shown list.
 */
package tw.pelrolio.android.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Other.Problem;
import tw.pelrolio.android.utils.CommonUtils;

public class ProblemListAdapter extends BaseAdapter {

    private Context context;

    private List<Problem> problems;

    /**
     * Unfiltered problems; every search scans this list, never the previous result.
     */
    private List<Problem> allProblems;

    public ProblemListAdapter(Context context, List<Problem> problems){
        this.context = context;
        if (problems == null){
            problems = new ArrayList<>();
        }
        this.problems = problems;
        allProblems = problems;
    }

    public void setProblems(List<Problem> problems){
        if (problems == null){
            problems = new ArrayList<>();
        }
        this.problems = problems;
        allProblems = problems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return CommonUtils.isListEmpty(problems) ? 0 : problems.size();
    }

    @Override
    public Object getItem(int i) {
        return getProblem(i);
    }

    public Problem getProblem(int position){
        // Null when nothing is shown; otherwise the shown list's entry at position, after any
        // filter.
        return CommonUtils.isListEmpty(problems) ? null : problems.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ProblemViewHolder holder = null;
        // Without a recycled row, the layout is inflated and xUtils fills the holder's annotated
        // field before the holder is stored as the tag.
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_problem_item, null);
            holder = new ProblemViewHolder();
            x.view().inject(holder, view);
            view.setTag(holder);
        }else {
            holder = (ProblemViewHolder) view.getTag();
        }

        Problem problem = problems.get(position);
        if (problem != null){
            holder.nameView.setText(problem.getProblemType());
        }

        return view;
    }

    public void filterByName(String name){
        // A null or empty query restores the full list; otherwise a new list keeps the problems
        // whose type contains the query, e.g. "leak" keeps "Pipe leak" and "leak test".
        if (CommonUtils.isStringEmpty(name)){
            problems = allProblems;
        }else {
            List<Problem> cache = new ArrayList<>();
            for (Problem problem : allProblems){
                if (problem.getProblemType().contains(name)){
                    cache.add(problem);
                }
            }
            problems = cache;
        }
        notifyDataSetChanged();
    }

    class ProblemViewHolder {

        @ViewInject(R.id.tv_text)
        public TextView nameView;

    }
}
