/*
 * Backs a ListView of people, showing each person's user name in a recycled row, and narrows the
 * visible rows by a name substring. The constructor or setPersons stores one list as both the full
 * set and the shown set. filterByName then swaps only the shown list, so getCount, getPerson and
 * getView all read the filtered view while the full set stays intact for the next search.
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
import tw.pelrolio.android.bean.Other.Person;
import tw.pelrolio.android.utils.CommonUtils;

public class PersonListAdapter extends BaseAdapter {

    private Context context;

    /**
     * Rows currently shown; this is the same list as allPersons until a non-empty filter replaces
     * it with a new list.
     */
    private List<Person> persons;

    /**
     * Unfiltered source that every filter scans, so each search starts from the full set rather
     * than from the previous result.
     */
    private List<Person> allPersons;

    public PersonListAdapter(Context context, List<Person> persons){
        this.context = context;
        if (persons == null){
            persons = new ArrayList<>();
        }
        this.persons = persons;
        allPersons = persons;
    }

    public void setPersons(List<Person> persons){
        if (persons == null){
            persons = new ArrayList<>();
        }
        this.persons = persons;
        allPersons = persons;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return CommonUtils.isListEmpty(persons) ? 0 : persons.size();
    }

    @Override
    public Object getItem(int i) {
        return getPerson(i);
    }

    public Person getPerson(int position){
        return CommonUtils.isListEmpty(persons) ? null : persons.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        PersonViewHolder holder = null;
        // A null view means there is no row to recycle, so one is inflated, its fields are bound
        // through xUtils injection and the holder is kept in the tag so recycled rows skip that
        // lookup.
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_person_item, null);
            holder = new PersonViewHolder();
            x.view().inject(holder, view);
            view.setTag(holder);
        }else {
            holder = (PersonViewHolder) view.getTag();
        }

        Person person = persons.get(position);
        if (person != null){
            holder.nameView.setText(person.getUserName());
        }

        return view;
    }

    /**
     * An empty or null name restores the full list; otherwise the match is a case-sensitive
     * substring, e.g. "an" keeps "Lanny" and "Dan" but not "ANN".
     */
    public void filterByName(String name){
        if (CommonUtils.isStringEmpty(name)){
            persons = allPersons;
        }else {
            List<Person> cache = new ArrayList<>();
            for (Person person: allPersons){
                if (person.getUserName().contains(name)){
                    cache.add(person);
                }
            }
            persons = cache;
        }
        notifyDataSetChanged();
    }

    class PersonViewHolder{

        @ViewInject(R.id.tv_text)
        public TextView nameView;

    }
}
