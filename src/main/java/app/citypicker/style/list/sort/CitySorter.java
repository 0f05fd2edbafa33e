package app.citypicker.style.list.sort;

import java.util.Comparator;

/**
 * Orders cities by their section letter, with the "#" section ("全国" and names without a
 * letter) first.
 */
public class CitySorter implements Comparator<CityItem> {
    @Override
    public int compare(CityItem o1, CityItem o2) {
        boolean hash1 = "#".equals(o1.sortLetter);
        boolean hash2 = "#".equals(o2.sortLetter);
        if (hash1 || hash2) {
            // Two "#" items compare equal and keep their order under a stable sort.
            return hash1 == hash2 ? 0 : hash1 ? -1 : 1;
        }
        // Both letters must be non-null here; plain String order puts upper case before lower.
        return o1.sortLetter.compareTo(o2.sortLetter);
    }
}
