/*
 * Adapter and section indexer for the city list. A section is the char code of the first character
 * of a city's sortLetter, or '#' when the letter is missing. getView shows a row's letter header
 * only when the row is the first in its section, found by mapping position to section and back. A
 * section that appears in two separate runs gets a header only on its first run, so the list has
 * to be grouped by letter, as CitySorter orders it.
 */
package app.citypicker.style.list.sort;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.jalsara.mbdh.R;

import java.util.List;

/**
 * The city list: one row per city, with its section letter shown above the first city of each
 * section.
 */
public class CityAdapter extends BaseAdapter implements SectionIndexer {
    private final Context context;
    /** The cities shown; search replaces it with the matches. */
    public List<CityItem> list;

    public CityAdapter(Context context, List<CityItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and the header's visibility and text are reset on every bind,
        // so the old header does not stay.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_city_select, parent, false);
        CityItem item = list.get(position);
        TextView letter = view.findViewById(R.id.tv_city_letter);
        // For example, with letters [#, A, A, B], position 2 maps to section 'A'. 'A' first
        // appears at position 1, so the header is hidden. Position 1 shows it.
        boolean first = position == getPositionForSection(getSectionForPosition(position));
        letter.setVisibility(first ? View.VISIBLE : View.GONE);
        letter.setText(item.sortLetter);
        ((TextView) view.findViewById(R.id.tv_city_name)).setText(item.name);
        return view;
    }

    /** The first position whose section letter starts with the given character, or -1. */
    @Override
    public int getPositionForSection(int section) {
        // This is a linear scan of the whole list, run once for each row bound.
        for (int i = 0; i < list.size(); i++) {
            String letter = list.get(i).sortLetter;
            if (letter != null && !letter.isEmpty() && Character.toUpperCase(letter.charAt(0)) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        String letter = list.get(position).sortLetter;
        // A null or empty letter maps to the '#' section.
        return letter == null || letter.isEmpty() ? '#' : letter.charAt(0);
    }

    @Override
    public Object[] getSections() {
        // No section objects are offered. Sections exist only as the char codes above.
        return null;
    }
}
