/*
 * Feeds a list view with symptom rows. items supplies the rows that are shown, and sourceItems is
 * read once in the constructor to build the list of names that decides which rows show a check
 * icon. getCount follows items, and getView binds each row's name and check state. Because the
 * names are copied at construction, later changes to sourceItems don't change which rows are
 * checked.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.model.SymptomItem;

import java.util.ArrayList;

public class SymptomAdapter extends BaseAdapter {

    public ArrayList items;
    public ArrayList sourceItems;
    /**
     * Names copied from sourceItems; a row is checked by name equality, so two items with the same
     * name are both checked.
     */
    private ArrayList names;
    private Context context;

    public SymptomAdapter(Context context, ArrayList items, ArrayList sourceItems) {
        super();
        this.context = context;
        this.items = items;
        this.sourceItems = sourceItems;
        this.names = new ArrayList();

        for (int i = 0; i < sourceItems.size(); i++) {
            SymptomItem selectedItem = (SymptomItem)sourceItems.get(i);
            this.names.add(selectedItem.getName());
        }
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Check if convert view is null
        if (convertView == null) {
            // Nope, we create a new one
            convertView = inflater.inflate(R.layout.list_item_symptom, parent, false);
        }

        SymptomItem symptom = (SymptomItem)this.items.get(position);

        TextView nameText = (TextView) convertView
                .findViewById(R.id.symptom_name);

        nameText.setText(symptom.getName());

        ImageView check = (ImageView) convertView.findViewById(R.id.ic_check);
        // INVISIBLE rather than GONE keeps the icon's space, so checked and unchecked rows keep
        // the same layout.
        check.setVisibility(this.names.contains(symptom.getName()) ? View.VISIBLE : View.INVISIBLE);

        return convertView;
    }

    @Override
	public int getViewTypeCount() {
        return super.getViewTypeCount();
	} 	 
}
