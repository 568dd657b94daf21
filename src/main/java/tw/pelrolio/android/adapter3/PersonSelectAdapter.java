/*
 * Shows people in a ListView as single-choice rows, each name with a selected or unselected icon
 * on its right, and filters them by name. Selection lives in one field, selectedPerson, compared
 * by equals; tapping a name toggles it and calls notifyDataSetChanged so every visible row redraws
 * its icon. The caller passes the initial choice to the constructor or setPersons and reads the
 * result with getSelectedPerson. Filtering never touches the selection, so a chosen person stays
 * chosen while a search hides them.
 */
package tw.pelrolio.android.adapter3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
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
import tw.pelrolio.android.utils.DensityUtils;

public class PersonSelectAdapter extends BaseAdapter {

    private Context context;

    private List<Person> persons;

    /**
     * Current choice, or null when nothing is chosen.
     */
    private Person selectedPerson;

    /**
     * Full list scanned by filterByName; persons starts out as this same list.
     */
    private List<Person> allPersons;

    public PersonSelectAdapter(Context context, List<Person> persons, Person selectedPerson){
        this.context = context;
        if (persons == null){
            persons = new ArrayList<>();
        }
        this.selectedPerson = selectedPerson;
        this.persons = persons;
        allPersons = persons;
    }

    public void setPersons(List<Person> persons, Person selectedPerson){
        if (persons == null){
            persons = new ArrayList<>();
        }
        this.selectedPerson = selectedPerson;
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
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_approved_person_item, null);
            holder = new PersonViewHolder();
            x.view().inject(holder, view);
            view.setTag(holder);
        }else {
            holder = (PersonViewHolder) view.getTag();
        }

        final Person person = persons.get(position);
        if (person != null){
            holder.nameView.setText(person.getUserName());

            Drawable drawable;
            // Matching uses Person.equals, so a separate object equal to the chosen one also shows
            // as selected.
            if (person.equals(selectedPerson)){
                drawable = ContextCompat.getDrawable(context, R.mipmap.select);
            }else {
                drawable = ContextCompat.getDrawable(context, R.mipmap.unselect);
            }
            // Sets both sides of the icon to 26 dp converted to pixels, because
            // setCompoundDrawables draws a drawable only within bounds set beforehand.
            drawable.setBounds(0, 0, DensityUtils.dp2px(context, 26.0F), DensityUtils.dp2px(context, 26.0F));
            holder.nameView.setCompoundDrawables(null, null, drawable, null);
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the chosen person clears the choice and tapping any other person
                    // replaces it, so at most one person is chosen. A full refresh is needed
                    // because the previously chosen row must lose its icon too.
                    if (person.equals(selectedPerson)){
                        selectedPerson = null;
                    }else {
                        selectedPerson = person;
                    }
                    notifyDataSetChanged();
                }
            });
        }

        return view;
    }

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

    public Person getSelectedPerson(){
        return selectedPerson;
    }

    class PersonViewHolder{

        @ViewInject(R.id.tv_text)
        public TextView nameView;

    }
}
